/*
 * The generated geometry of a component. The 3D geometry is not built by this program, so it holds
 * nothing.
 */
package commonutilities;

public class BuilderGeometry
{
}
