/*
 * One choice of a selection, with the groups of attributes that apply when it is chosen.
 */
package norravio;

import java.util.ArrayList;

public class AttributeSpecCase
{
    public String m_name;
    public ArrayList<AttributeGroupSpec> m_attributegroupspecs = new ArrayList<AttributeGroupSpec>();

    public AttributeSpecCase(String name)
    {
        m_name = name;
    }

    public void addGroup(AttributeGroupSpec ags)
    {
        m_attributegroupspecs.add(ags);
    }
}
