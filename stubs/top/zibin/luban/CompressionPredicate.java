// Stand-in for Luban's CompressionPredicate (image compression library).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
