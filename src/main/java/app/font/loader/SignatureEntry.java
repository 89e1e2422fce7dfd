package app.font.loader;

/**
 * One entry of a FontFileLoader's signatures.
 */
public final class SignatureEntry {
}
