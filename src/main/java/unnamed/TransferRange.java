package unnamed;

/** A range from min to max with the transfer functions oetf (out of the range) and eotf (into it). */
public final class TransferRange {
    public interface Transfer {
        double apply(double value);
    }

    public final double min;
    public final double max;
    public final Transfer oetf;
    public final Transfer eotf;

    public TransferRange(double min, double max, Transfer oetf, Transfer eotf) {
        this.min = min;
        this.max = max;
        this.oetf = oetf;
        this.eotf = eotf;
    }
}
