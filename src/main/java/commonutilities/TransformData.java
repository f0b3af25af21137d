/*
 * The transform of a view. The 3D renderer is not part of this program, so the transform is only
 * the scale that the dynamic view draws with.
 */
package commonutilities;

public class TransformData
{
    public double m_scale = 1.0;
}
