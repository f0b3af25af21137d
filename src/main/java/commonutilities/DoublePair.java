/*
 * Two decimal values, such as one row of a two-column attribute table.
 */
package commonutilities;

public class DoublePair
{
    public double d0;
    public double d1;

    public DoublePair(double d0, double d1)
    {
        this.d0 = d0;
        this.d1 = d1;
    }
}
