/*
 * One entry of an attribute group: a single attribute or a selection between cases.
 */
package norravio;

import commonutilities.AttributePanel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public abstract class AttributeSpec
{
    AttributeGUIServer m_attributeguiserver;
    public String m_key;
    public String m_label;

    /**
     * Adds this entry's controls to parentpanel and registers each with the component that is
     * being given a panel, keyed by the qualifier followed by the attribute key.
     */
    public abstract void generateGUI(String componentclass, AttributePanel componentpanel, JPanel parentpanel, String controlkeyqualifier);

    void registerControl(String componentclass, AttributePanel componentpanel, String controlkey, Component control)
    {
        ((ModelComponentClassServer) componentpanel.m_modelbuilder.m_componentclassserver).addAttributeControl(componentclass, controlkey, control);
    }

    /** Keeps a row at its preferred height and left aligned in its vertical box. */
    static void fixRowHeight(JPanel row)
    {
        row.setAlignmentX(Component.LEFT_ALIGNMENT);
        row.setMaximumSize(new Dimension(Integer.MAX_VALUE, row.getPreferredSize().height));
    }
}
