// Stand-in for ButterKnife's Unbinder: the type of a view binding.
package butterknife;

/**
 * Lacks ButterKnife's unbind method.
 */
public interface Unbinder {
}
