/*
 * Stand-in for the Luban image compression library (top.zibin.luban), written from this
 * project's callers: only the members they call.
 */
package top.zibin.luban;

/** Decides whether an image path is compressed at all. */
public interface CompressionPredicate {

    /** @return true to compress path, false to hand it back unchanged */
    boolean apply(String path);
}
