/*
 * The library of named colours that the colour attributes choose from.
 */
package commonutilities;

import java.awt.Color;
import java.util.LinkedHashMap;

public class Colours
{
    static LinkedHashMap<String, Color> m_colours = new LinkedHashMap<String, Color>();

    static
    {
        m_colours.put("black", Color.BLACK);
        m_colours.put("dark grey", new Color(64, 64, 64));
        m_colours.put("grey", new Color(128, 128, 128));
        m_colours.put("light grey", new Color(192, 192, 192));
        m_colours.put("white", Color.WHITE);
        m_colours.put("dark red", new Color(128, 0, 0));
        m_colours.put("red", Color.RED);
        m_colours.put("light mid red", new Color(224, 96, 96));
        m_colours.put("dark brown", new Color(92, 51, 23));
        m_colours.put("light brown", new Color(181, 137, 92));
        m_colours.put("yellow", Color.YELLOW);
        m_colours.put("green", new Color(0, 128, 0));
        m_colours.put("blue", Color.BLUE);
    }

    /**
     * Returns the colour of that name, or null for a name that is not in the library.
     */
    public static Color getColor(String name)
    {
        return m_colours.get(name);
    }

    public static String[] getColourLibraryNames()
    {
        return m_colours.keySet().toArray(new String[0]);
    }
}
