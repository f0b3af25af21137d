/*
 * The editor of one model, shown in one tab of the main window: the model tree, the attribute
 * panels of its components, and its views. A model's own builder lays these out and fills them.
 */
package commonutilities;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public abstract class JModelPanel extends JPanel
{
    public JPanel m_panelstack;
    public ModelLoader m_modelloader;
    public ComponentClassServer m_componentclassserver;
    public ComponentNameServer m_componentnameserver;
    public boolean m_isLoadingGUI = false;
    public boolean m_isundoingredoing = false;
    public boolean m_modifiedName = false;
    public Hashtable<String, BuilderComponent> m_treelookup = new Hashtable<String, BuilderComponent>();
    public JTree m_modelTree;
    public String m_projectDirectory;
    public JPanel m_panelComponentAttributes;
    public JScrollPane m_scrollPanelComponentAttributes;
    public JPanel2D m_panel2D;
    public JPanel m_panel2DEditStack;
    public BuilderComponent m_newcomponent;
    public BuilderComponent m_selectedcomponent;
    public float m_selectedlinestrokethickness2D = 2.0F;

    /** Shows the card of that name in a panel laid out by a CardLayout. */
    public void selectCardInStack(JPanel stack, String cardname)
    {
        ((CardLayout) stack.getLayout()).show(stack, cardname);
        stack.revalidate();
    }

    public void reportAttributeTypeError(String type)
    {
        JOptionPane.showMessageDialog(null, "Error: expected a " + type, "Data entry error", JOptionPane.WARNING_MESSAGE);
    }

    /** Saves the selected component's attribute panel into the component and redraws. */
    public abstract void updateModel();

    /** Rebuilds the model tree and selects the given component. */
    public abstract void refreshTree(BuilderComponent selectcomponent);

    /** Lists the components that the 2D panel draws. */
    public abstract void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist);
}
