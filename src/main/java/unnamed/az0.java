package unnamed;

/** A range from e to f with the transfer functions k (out of the range) and n (into it). */
public final class az0 {
    public interface Transfer {
        double c(double value);
    }

    public final double e;
    public final double f;
    public final Transfer k;
    public final Transfer n;

    public az0(double e, double f, Transfer k, Transfer n) {
        this.e = e;
        this.f = f;
        this.k = k;
        this.n = n;
    }
}
