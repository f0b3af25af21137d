/*
 * The Named Hull Location component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * A named position on the hull, held as three decimal values with no child components.
 */
public class NamedLocationHull extends BuilderComponent
{
    /**
     * The constructor casts the given panel to this type, so a panel of any other type fails
     * there.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<NamedLocationHull> m_namedlocationhulls = new ArrayList<NamedLocationHull>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Keyed by "name", "offset", "baseheight" and "centreoffset". updateGUI and saveFromGUI cast
     * each entry to a text field.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Owning hull; this class never assigns it.
     */
    Hull m_hull;
    public double m_offset;
    public double m_baseheight;
    public double m_centreoffset;

    /**
     * Registers with the class server and sets the selection thickness only when the builder is
     * non-null, sets the level to -1 so draw lists skip it, and increments the shared count. The
     * count includes deep copies.
     */
    public NamedLocationHull(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            // Three times the builder's selected stroke thickness, for example 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_namedlocationhulls.add(this);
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
     * Copies the project directory and the three values. The copy gets a fresh default name and a
     * new list holding the same point objects. Its m_hull is left unassigned.
     */
    public static NamedLocationHull deepCopy(NamedLocationHull oldnamedlocationhull)
    {
        NamedLocationHull namedlocationhull = new NamedLocationHull(oldnamedlocationhull.m_modelbuilder);
        namedlocationhull.m_projectdirectory = oldnamedlocationhull.m_projectdirectory;
        namedlocationhull.m_name = oldnamedlocationhull.m_modelbuilder.m_componentnameserver.getNewDefaultName("NamedLocationHull");
        namedlocationhull.m_newpoints.addAll(oldnamedlocationhull.m_newpoints);
        namedlocationhull.m_offset = oldnamedlocationhull.m_offset;
        namedlocationhull.m_baseheight = oldnamedlocationhull.m_baseheight;
        namedlocationhull.m_centreoffset = oldnamedlocationhull.m_centreoffset;
        return namedlocationhull;
    }

    /**
     * Needs a non-null builder for the name server. Defaults are offset 10.0, base height 3.0 and
     * centre offset 0.0.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("NamedLocationHull");
        m_offset = 10.0;
        m_baseheight = 3.0;
        m_centreoffset = 0.0;
    }

    /**
     * The name is always stored. The tree label is changed only outside undo and redo, when the
     * builder's modified-name flag is set, and when a tree node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The label takes the form NamedLocationHull [name]. It is registered in the lookup
            // table so the label maps back to this component.
            String nodename = "NamedLocationHull" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading redraws the tree, so every row is expanded again. The row count is re-read
            // each pass and grows as rows open, so nested rows are reached.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The node's path from the root is then scrolled into view and selected.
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
        // While the 2D panel is adding points, the selection flags and edit card are kept.
        // Otherwise they are cleared and the empty edit card is shown.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * None of these attributes draws from a list of options, so this only raises and then clears
     * the builder's loading flag.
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
        m_modelbuilder.m_componentnameserver.addName("NamedLocationHull", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("offset");
        txtfield.setText(Double.toString(m_offset));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        txtfield = (JTextField)m_attributecontrols.get("centreoffset");
        txtfield.setText(Double.toString(m_centreoffset));
    }

    /**
     * Saves the name first, then each decimal in panel order, stopping at the first that fails to
     * parse; that field is focused and selected. For example, an offset of "x" keeps the new name
     * but leaves all three numbers unchanged, while a bad centre offset keeps the new offset and
     * base height.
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
        JTextField txtoffset = (JTextField)m_attributecontrols.get("offset");
        try{dvalue = Double.parseDouble(txtoffset.getText());}
        catch (NumberFormatException e)
        {
            txtoffset.requestFocusInWindow();
            txtoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_offset = dvalue;
        JTextField txtbaseheight = (JTextField)m_attributecontrols.get("baseheight");
        try{dvalue = Double.parseDouble(txtbaseheight.getText());}
        catch (NumberFormatException e)
        {
            txtbaseheight.requestFocusInWindow();
            txtbaseheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_baseheight = dvalue;
        JTextField txtcentreoffset = (JTextField)m_attributecontrols.get("centreoffset");
        try{dvalue = Double.parseDouble(txtcentreoffset.getText());}
        catch (NumberFormatException e)
        {
            txtcentreoffset.requestFocusInWindow();
            txtcentreoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_centreoffset = dvalue;
    }
}
