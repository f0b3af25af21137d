/*
 * The Stern Wheeler Paddle Steamer component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Holds the top-level values of one stern-wheel paddle steamer model (type, description, length
 * units, centre) and owns one MainAttributes child and one Hull child, each pointed back at it.
 * The builder constructs it and calls initialiseFromDefaults to create the children. It then walks
 * getSubcomponents to build tree nodes and attribute panels. Selecting a node calls
 * selectComponent and then updateGUI, and saveFromGUI writes edits back. getDraw2DList hands
 * drawing down to the children, since drawGeometry2D here draws nothing. deepCopy gives the copy a
 * fresh default name and deep copies of both children.
 */
public class SternWheelerPaddleSteamer extends BuilderComponent
{
    /**
     * The builder that owns this model; the constructor casts the JModelPanel it receives to this
     * type.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Shared by all instances and raised by one on every constructor call, copies made by deepCopy
     * included.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<SternWheelerPaddleSteamer> m_sternwheelerpaddlesteamers = new ArrayList<SternWheelerPaddleSteamer>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    public MainAttributes m_mainattributes;
    public Hull m_hull;
    public String m_type;
    public String m_description;
    public String m_lengthunits;
    public DoubleTriplet m_centre;

    /**
     * A null builder is accepted: registration with the class server and the selected gable-end
     * thickness are then skipped, while colours, stroke and the object count are still set. Level
     * -1 keeps this component out of the builder's draw list.
     */
    public SternWheelerPaddleSteamer(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            // Three times the builder's selected line thickness, e.g. 2.0 gives 6.0.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Registering here means every constructed instance, one made by deepCopy included,
            // enters the class server's list.
            classserver.m_sternwheelerpaddlesteamers.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        // Colour objects are resolved once from the two names and kept index-aligned with
        // m_lineColour2D.
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Scalar values are copied, and the name is a new default rather than the old one. Each
     * present child is deep-copied and its back-reference set to the copy, so the copy's children
     * do not point at the original. A missing child stays null.
     */
    public static SternWheelerPaddleSteamer deepCopy(SternWheelerPaddleSteamer oldsternwheelerpaddlesteamer)
    {
        SternWheelerPaddleSteamer sternwheelerpaddlesteamer = new SternWheelerPaddleSteamer(oldsternwheelerpaddlesteamer.m_modelbuilder);
        sternwheelerpaddlesteamer.m_projectdirectory = oldsternwheelerpaddlesteamer.m_projectdirectory;
        sternwheelerpaddlesteamer.m_name = oldsternwheelerpaddlesteamer.m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheelerPaddleSteamer");
        // The copy gets its own list, filled with the same point objects.
        sternwheelerpaddlesteamer.m_newpoints.addAll(oldsternwheelerpaddlesteamer.m_newpoints);
        sternwheelerpaddlesteamer.m_type = oldsternwheelerpaddlesteamer.m_type;
        sternwheelerpaddlesteamer.m_description = oldsternwheelerpaddlesteamer.m_description;
        sternwheelerpaddlesteamer.m_lengthunits = oldsternwheelerpaddlesteamer.m_lengthunits;
        // Plain assignment, so the original and the copy share one DoubleTriplet object.
        sternwheelerpaddlesteamer.m_centre = oldsternwheelerpaddlesteamer.m_centre;
        if (oldsternwheelerpaddlesteamer.m_mainattributes != null)
        {
            sternwheelerpaddlesteamer.m_mainattributes = MainAttributes.deepCopy(oldsternwheelerpaddlesteamer.m_mainattributes);
            sternwheelerpaddlesteamer.m_mainattributes.m_sternwheelerpaddlesteamer = sternwheelerpaddlesteamer;
        }
        if (oldsternwheelerpaddlesteamer.m_hull != null)
        {
            sternwheelerpaddlesteamer.m_hull = Hull.deepCopy(oldsternwheelerpaddlesteamer.m_hull);
            sternwheelerpaddlesteamer.m_hull.m_sternwheelerpaddlesteamer = sternwheelerpaddlesteamer;
        }
        return sternwheelerpaddlesteamer;
    }

    /**
     * Needs a non-null builder, because the name comes from its name server. Both children are
     * replaced by new default ones, each given this component as its parent.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheelerPaddleSteamer");
        m_type = "stern-wheel paddle steamer";
        m_description = "";
        m_lengthunits = "feet";
        m_centre = new DoubleTriplet(0.0, 0.0, 0.0);
        m_mainattributes = new MainAttributes(m_modelbuilder);
        m_mainattributes.initialiseFromDefaults();
        m_mainattributes.m_sternwheelerpaddlesteamer = this;
        m_hull = new Hull(m_modelbuilder);
        m_hull.initialiseFromDefaults();
        m_hull.m_sternwheelerpaddlesteamer = this;
    }

    /**
     * Replaces any existing MainAttributes with a new default one and records it as the builder's
     * new component. The project directory is set before initialiseFromDefaults runs.
     */
    public void addNewMainAttributes()
    {
        MainAttributes child = new MainAttributes(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_sternwheelerpaddlesteamer = this;
        m_modelbuilder.m_newcomponent = child;
        m_mainattributes = child;
    }

    /**
     * Same steps as addNewMainAttributes, applied to the Hull.
     */
    public void addNewHull()
    {
        Hull child = new Hull(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_sternwheelerpaddlesteamer = this;
        m_modelbuilder.m_newcomponent = child;
        m_hull = child;
    }

    /**
     * Null children are left out. The order here, main attributes then hull, becomes the order of
     * the tree children made by the builder's createTreeNode.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        if (m_mainattributes != null){subcomponents.add(m_mainattributes);}
        if (m_hull != null){subcomponents.add(m_hull);}
    }

    /**
     * The name is always stored. The tree is changed only when a name edit is pending
     * (m_modifiedName) and no undo or redo is running.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // Uses the same label form as the builder's createTreeNode, so the lookup key matches
            // that of a rebuilt tree.
            String nodename = "SternWheelerPaddleSteamer" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the tree, and the loop opens it again. Because getRowCount grows as
            // each row expands, nested rows are reached too.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // Reselecting the node keeps this component's panel on show after the reload.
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
     * A child is added only when its level is above -1, but its descendants are always visited, so
     * they can be drawn even when the child itself is not.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        if (m_mainattributes != null)
        {
            if (m_mainattributes.m_level2D > -1){draw2Dlist.add(m_mainattributes);}
            m_mainattributes.getDraw2DList(draw2Dlist);
        }
        if (m_hull != null)
        {
            if (m_hull.m_level2D > -1){draw2Dlist.add(m_hull);}
            m_hull.getDraw2DList(draw2Dlist);
        }
    }

    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    /**
     * Shows this component's card, named by m_panelname from the builder's createAttributePanel,
     * and scrolls it to the top. Selection flags and the 2D edit stack are reset only when the 2D
     * panel is not adding points, so a point entry in progress is left alone.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Each control is looked up by its attribute key in m_attributecontrols, so every key used
     * here must be present. The name is also registered with the name server.
     */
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
        m_modelbuilder.m_componentnameserver.addName("SternWheelerPaddleSteamer", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("type");
        txtfield.setText(m_type);
        txtfield = (JTextField)m_attributecontrols.get("description");
        txtfield.setText(m_description);
        combobox = (JComboBox)m_attributecontrols.get("lengthunits");
        combobox.setSelectedItem(m_lengthunits);
        table = (JTable)m_attributecontrols.get("centre");
        model = (DefaultTableModel)table.getModel();
        // The table is cleared and given exactly one row, e.g. centre (0,0,0) becomes the row
        // "0.0", "0.0", "0.0".
        model.setRowCount(0);
        model.addRow(new Object[] {Double.toString(m_centre.d0), Double.toString(m_centre.d1), Double.toString(m_centre.d2)});
    }

    /**
     * Name, type, description and units are stored before the centre table is parsed. A bad cell
     * therefore leaves them saved while m_centre keeps its old value.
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
        // Writes back m_name, which setName has just set, so the field and the model agree.
        txtname.setText(m_name);
        m_type = ((JTextField)m_attributecontrols.get("type")).getText();
        m_description = ((JTextField)m_attributecontrols.get("description")).getText();
        m_lengthunits = (String)((JComboBox)m_attributecontrols.get("lengthunits")).getSelectedItem();
        table = (JTable)m_attributecontrols.get("centre");
        model = (DefaultTableModel)table.getModel();
        rows = model.getDataVector();
        ArrayList<DoubleTriplet> valuescentre = new ArrayList<DoubleTriplet>();
        for (int row=0; row<model.getRowCount(); row++)
        {
            double[] dvalues = new double[3];
            for (int col=0; col<3; col++)
            {
                // Each cell is cast to String, which is the form updateGUI writes.
                try{dvalues[col] = Double.parseDouble((String)((Vector)rows.elementAt(row)).elementAt(col));}
                catch (NumberFormatException e)
                {
                    // Row and column are shown 1-based, e.g. a bad third value in the first row
                    // reads "row 1, column 3".
                    JOptionPane.showMessageDialog(null, "Error: expected a decimal number in row " + (row+1) + ", column " + (col+1), "Data entry error", JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            valuescentre.add(new DoubleTriplet(dvalues[0], dvalues[1], dvalues[2]));
        }
        // Only the first row becomes the centre; any further rows are checked but not kept.
        m_centre = valuescentre.get(0);
    }
}
