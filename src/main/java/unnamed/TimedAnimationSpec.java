package unnamed;

/** A spec whose course is fixed by time alone. */
public interface TimedAnimationSpec extends AnimSpec {
}
