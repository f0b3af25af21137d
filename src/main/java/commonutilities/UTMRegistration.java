/*
 * The registration of a background map image in UTM coordinates, handed to drawGeometry2D. No map
 * image is loaded by this program, so it holds nothing.
 */
package commonutilities;

public class UTMRegistration
{
}
