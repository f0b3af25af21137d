/*
 * Helpers shared by the model components.
 */
package commonutilities;

import java.util.ArrayList;

public class Utilities
{
    /**
     * Reads pairs written as "a b, c d, ...". A value that is not a decimal number throws
     * NumberFormatException naming the attribute.
     */
    public static ArrayList<DoublePair> getValuesFromStringDoublePairs(String svalues, String attributename)
    {
        ArrayList<DoublePair> pairs = new ArrayList<DoublePair>();
        for (String spair : svalues.split(","))
        {
            String[] parts = spair.trim().split("\\s+");
            try
            {
                pairs.add(new DoublePair(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
            }
            catch (RuntimeException e)
            {
                throw new NumberFormatException("Expected a pair of decimal numbers in " + attributename + ": " + spair);
            }
        }
        return pairs;
    }
}
