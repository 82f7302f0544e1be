/*
 * Something that can play a click sound when asked to.
 */
package unnamed;

public interface SoundFeedback {
    void playClickSound();
}
