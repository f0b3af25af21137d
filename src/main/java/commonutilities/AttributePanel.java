/*
 * The attribute panel of one component: its controls, its Add buttons, and the Update and Edit
 * model buttons, whose commands it handles.
 */
package commonutilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AttributePanel extends JPanel implements ActionListener
{
    public JModelPanel m_modelbuilder;
    public String m_classname;
    public Hashtable<String, JButton> m_addButtonsTable = new Hashtable<String, JButton>();

    public AttributePanel(JModelPanel modelbuilder)
    {
        m_modelbuilder = modelbuilder;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("Update model"))
        {
            m_modelbuilder.updateModel();
        }
        else if (e.getActionCommand().equals("Edit model"))
        {
            ThingBuilderApp.openSeparateModel();
        }
    }
}
