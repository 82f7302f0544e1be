package unnamed;

/** The EXIF orientations 1 to 8, in that order. */
public enum ImageOrientation {
    None,
    FlipHorizontal,
    Rotate180,
    FlipVertical,
    Transpose,
    Rotate90,
    Transverse,
    Rotate270
}
