/*
 * An Add button of an attribute panel: the class of child it adds, and how few and how many of
 * that child the parent may hold.
 */
package norravio;

public class AttributeAddButtonSpec
{
    public String m_classname;
    public int m_min;
    public int m_max;

    public AttributeAddButtonSpec(String classname, int min, int max)
    {
        m_classname = classname;
        m_min = min;
        m_max = max;
    }
}
