/*
 * The description of one component class's attribute panel: its heading, Add buttons and groups.
 */
package norravio;

import java.util.ArrayList;

public class AttributePanelSpec
{
    public String m_classname;
    public String m_classlabel;
    /** The component is also a model of its own, which the panel's Edit model button opens. */
    public boolean m_isseparatemodel = false;
    public ArrayList<AttributeAddButtonSpec> m_attributeaddbuttonspecs = new ArrayList<AttributeAddButtonSpec>();
    public ArrayList<AttributeGroupSpec> m_attributegroupspecs = new ArrayList<AttributeGroupSpec>();

    public AttributePanelSpec(String classname, String classlabel)
    {
        m_classname = classname;
        m_classlabel = classlabel;
    }

    public void addGroup(AttributeGroupSpec ags)
    {
        m_attributegroupspecs.add(ags);
    }

    public void addAddButton(AttributeAddButtonSpec addbtn)
    {
        m_attributeaddbuttonspecs.add(addbtn);
    }
}
