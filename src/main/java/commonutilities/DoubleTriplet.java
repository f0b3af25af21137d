/*
 * Three decimal values, such as a point or one row of a three-column attribute table.
 */
package commonutilities;

public class DoubleTriplet
{
    public double d0;
    public double d1;
    public double d2;

    public DoubleTriplet(double d0, double d1, double d2)
    {
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
    }
}
