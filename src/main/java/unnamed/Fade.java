/*
 * An immutable value pairing a target alpha with the animation spec used to reach it, compared,
 * hashed and printed by both fields.
 */
package unnamed;

public final class Fade {
    public final float alpha;
    public final AnimSpec animationSpec;

    public Fade(float alpha, AnimSpec animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fade)) {
            return false;
        }
        Fade fade = (Fade) obj;
        // Float.compare makes NaN equal NaN but tells 0.0f from -0.0f, unlike ==.
        return Float.compare(this.alpha, fade.alpha) == 0 && CloseUtils.areEqual(this.animationSpec, fade.animationSpec);
    }

    @Override
    public final int hashCode() {
        return this.animationSpec.hashCode() + (Float.hashCode(this.alpha) * 31);
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}
