/*
 * A group of attributes, shown under its label unless the label is "[none]".
 */
package norravio;

import commonutilities.AttributePanel;

import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Builds one vertical panel for a group of attributes: generateGUI adds the controls of each
 * attribute spec in the order they were added, passes the same component class, panel and key
 * qualifier down to each, and appends the group panel to the parent.
 */
public class AttributeGroupSpec
{
    public String m_label;
    public ArrayList<AttributeSpec> m_attributespecs = new ArrayList<AttributeSpec>();

    public AttributeGroupSpec(String label)
    {
        m_label = label;
    }

    public void addSpec(AttributeSpec spec)
    {
        m_attributespecs.add(spec);
    }

    public void generateGUI(String componentclass, AttributePanel componentpanel, JPanel parentpanel, String controlkeyqualifier)
    {
        JPanel grouppanel = new JPanel();
        grouppanel.setLayout(new BoxLayout(grouppanel, BoxLayout.Y_AXIS));
        // The label "[none]" leaves the group with no border or title.
        if (!m_label.equals("[none]"))
        {
            grouppanel.setBorder(BorderFactory.createTitledBorder(m_label));
        }
        for (AttributeSpec spec : m_attributespecs)
        {
            spec.generateGUI(componentclass, componentpanel, grouppanel, controlkeyqualifier);
        }
        // Left alignment matches the rows made by fixRowHeight, so a vertical box parent does not
        // centre the group.
        grouppanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        parentpanel.add(grouppanel);
    }
}
