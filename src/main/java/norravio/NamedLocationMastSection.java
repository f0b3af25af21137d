/*
 * The Named Mast Section Location component of a stern-wheel paddle steamer model, written in the same way as Crank:
 * defaults, a deep copy, and the exchange of its values with its attribute panel.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.Colours;
import commonutilities.DoubleTriplet;
import commonutilities.JModelPanel;
import commonutilities.TransformData;
import commonutilities.UTMRegistration;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A single named point on a mast section, described only by its top offset, with no child
 * components.
 */
public class NamedLocationMastSection extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    /**
     * The constructor never adds to this static list; registration goes to the class server's list
     * instead.
     */
    public static ArrayList<NamedLocationMastSection> m_namedlocationmastsections = new ArrayList<NamedLocationMastSection>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Owning section. It is set by MastSection when it creates or copies this component, not by
     * this class itself.
     */
    MastSection m_mastsection;
    public double m_topoffset;

    /**
     * Only a non-null builder gets class-server registration and a selection thickness of three
     * times its selected stroke. The level is set to -1 so draw lists skip this component, and the
     * shared count rises with each construction, copies included.
     */
    public NamedLocationMastSection(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_namedlocationmastsections.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Copies the project directory and top offset, gives the copy a fresh default name, and puts
     * the same point objects in a new list. m_mastsection stays unset here; MastSection.deepCopy
     * assigns it after this returns.
     */
    public static NamedLocationMastSection deepCopy(NamedLocationMastSection oldnamedlocationmastsection)
    {
        NamedLocationMastSection namedlocationmastsection = new NamedLocationMastSection(oldnamedlocationmastsection.m_modelbuilder);
        namedlocationmastsection.m_projectdirectory = oldnamedlocationmastsection.m_projectdirectory;
        namedlocationmastsection.m_name = oldnamedlocationmastsection.m_modelbuilder.m_componentnameserver.getNewDefaultName("NamedLocationMastSection");
        namedlocationmastsection.m_newpoints.addAll(oldnamedlocationmastsection.m_newpoints);
        namedlocationmastsection.m_topoffset = oldnamedlocationmastsection.m_topoffset;
        return namedlocationmastsection;
    }

    /**
     * The name server needs a non-null builder. The default top offset is 2.0.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("NamedLocationMastSection");
        m_topoffset = 2.0;
    }

    /**
     * The name is always stored. The tree is touched only outside undo and redo, with the
     * modified-name flag set, and when a node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The label takes the form NamedLocationMastSection [name], registered so it maps back
            // to this component.
            String nodename = "NamedLocationMastSection" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // After the reload, every row is expanded. The row count is re-read on each pass as
            // rows open, so nested rows are expanded too, before the node is scrolled to and
            // selected.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
    }

    /**
     * This component has no children, so nothing is added to the list.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
    }

    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While points are being added in the 2D panel, the current selection is kept. Otherwise
        // it is cleared and the empty edit card is shown.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * There is no option list to refill, so the loading flag is only raised and lowered.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        m_modelbuilder.m_isLoadingGUI = false;
    }

    @Override
    public void updateGUI()
    {
        JTextField txtfield = null;
        JComboBox combobox = null;
        JCheckBox checkbox = null;
        JTable table = null;
        DefaultTableModel model = null;
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        // Registers the shown name with the name server against its text field.
        m_modelbuilder.m_componentnameserver.addName("NamedLocationMastSection", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("topoffset");
        // Shown with Double.toString, so the default appears as 2.0.
        txtfield.setText(Double.toString(m_topoffset));
    }

    /**
     * The name is saved first. The top offset is replaced only if its text parses as a decimal;
     * otherwise the field is focused and selected, the error is reported and the old offset stays.
     */
    @Override
    public void saveFromGUI()
    {
        double dvalue = 0;
        int ivalue = 0;
        JTable table = null;
        DefaultTableModel model = null;
        Vector rows = null;
        JTextField txtname = (JTextField)m_attributecontrols.get("name");
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txttopoffset = (JTextField)m_attributecontrols.get("topoffset");
        try{dvalue = Double.parseDouble(txttopoffset.getText());}
        catch (NumberFormatException e)
        {
            txttopoffset.requestFocusInWindow();
            txttopoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_topoffset = dvalue;
    }
}
