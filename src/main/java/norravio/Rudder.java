/*
 * The Rudder component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * The rudder on the hull: placement, size, colour, a table of dimension triplets, and a rotation
 * with lower and upper limits.
 */
public class Rudder extends BuilderComponent
{
    /**
     * The constructor casts the given panel to this type, so a panel of any other type fails
     * there.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Rudder> m_rudders = new ArrayList<Rudder>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Keyed by attribute name. "colour" holds a combo box, "dimensions" holds a table whose model
     * is a DefaultTableModel, and every other key holds a text field.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Owning hull; this class never assigns it.
     */
    Hull m_hull;
    public double m_offset;
    public double m_centreoffset;
    public double m_baseheight;
    public double m_length;
    public double m_rakeangle;
    public String m_colour;
    public double m_hingededgethickness;
    /**
     * Each triplet fills one three-column row of the dimensions table. saveFromGUI replaces the
     * whole list rather than editing it.
     */
    public ArrayList<DoubleTriplet> m_dimensions;
    /**
     * The rotation and its limits default to 0.0, -40.0 and 40.0.
     */
    public double m_rotation;
    public double m_rotation_min;
    public double m_rotation_max;

    /**
     * Registers with the class server and takes three times the selected stroke thickness only
     * when the builder is non-null. The level is set to -1 so draw lists skip it, and each
     * construction, copies included, raises the shared count.
     */
    public Rudder(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_rudders.add(this);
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
     * Copies every value, but the copy gets a fresh default name and a new list holding the same
     * point objects. Its m_hull is left unassigned.
     */
    public static Rudder deepCopy(Rudder oldrudder)
    {
        Rudder rudder = new Rudder(oldrudder.m_modelbuilder);
        rudder.m_projectdirectory = oldrudder.m_projectdirectory;
        rudder.m_name = oldrudder.m_modelbuilder.m_componentnameserver.getNewDefaultName("Rudder");
        rudder.m_newpoints.addAll(oldrudder.m_newpoints);
        rudder.m_offset = oldrudder.m_offset;
        rudder.m_centreoffset = oldrudder.m_centreoffset;
        rudder.m_baseheight = oldrudder.m_baseheight;
        rudder.m_length = oldrudder.m_length;
        rudder.m_rakeangle = oldrudder.m_rakeangle;
        rudder.m_colour = oldrudder.m_colour;
        rudder.m_hingededgethickness = oldrudder.m_hingededgethickness;
        // The copy refers to the same dimensions list object as the original, so changes to that
        // list's contents show in both until saveFromGUI on either one assigns a fresh list.
        rudder.m_dimensions = oldrudder.m_dimensions;
        rudder.m_rotation = oldrudder.m_rotation;
        rudder.m_rotation_min = oldrudder.m_rotation_min;
        rudder.m_rotation_max = oldrudder.m_rotation_max;
        return rudder;
    }

    /**
     * Needs a non-null builder for the name server. It also creates the dimensions list, so
     * updateGUI, which iterates that list, depends on this method or a copy from an initialised
     * rudder having run first.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Rudder");
        m_offset = 2.0;
        m_centreoffset = 0.0;
        m_baseheight = 0.0;
        m_length = 6.0;
        m_rakeangle = 0.0;
        m_colour = "dark brown";
        m_hingededgethickness = 0.5;
        m_dimensions = new ArrayList<DoubleTriplet>();
        // Two default rows, 0.0, 0.0, 4.0 and 6.0, 0.0, 4.0; the 6.0 matches the default length.
        m_dimensions.add(new DoubleTriplet(0.0, 0.0, 4.0));
        m_dimensions.add(new DoubleTriplet(6.0, 0.0, 4.0));
        m_rotation = 0.0;
        m_rotation_min = -40.0;
        m_rotation_max = 40.0;
    }

    /**
     * The name is always stored. The tree is updated only outside undo and redo, with the
     * modified-name flag set, and when a node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The label takes the form Rudder [name], registered so the label maps back to this
            // component.
            String nodename = "Rudder" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // The reload redraws the tree, so rows are re-expanded. The row count grows as rows
            // open and is re-read each pass, so nested rows are expanded before the node is
            // scrolled to and selected.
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
        // The colour box is refilled before the attribute card is shown. The selection is cleared
        // only when no points are being added in the 2D panel.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * Rebuilds the colour box from the colour library with the loading flag raised, reselecting
     * the colour chosen before the refill, then lowers the flag.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("colour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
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
        m_modelbuilder.m_componentnameserver.addName("Rudder", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("offset");
        txtfield.setText(Double.toString(m_offset));
        txtfield = (JTextField)m_attributecontrols.get("centreoffset");
        txtfield.setText(Double.toString(m_centreoffset));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        txtfield = (JTextField)m_attributecontrols.get("length");
        txtfield.setText(Double.toString(m_length));
        txtfield = (JTextField)m_attributecontrols.get("rakeangle");
        txtfield.setText(Double.toString(m_rakeangle));
        combobox = (JComboBox)m_attributecontrols.get("colour");
        combobox.setSelectedItem(m_colour);
        txtfield = (JTextField)m_attributecontrols.get("hingededgethickness");
        txtfield.setText(Double.toString(m_hingededgethickness));
        table = (JTable)m_attributecontrols.get("dimensions");
        model = (DefaultTableModel)table.getModel();
        // The table is emptied first so rows are never appended to stale ones. Each triplet then
        // becomes one row of three strings, for example 6.0, 0.0, 4.0.
        model.setRowCount(0);
        for (DoubleTriplet dt : m_dimensions){model.addRow(new Object[] {Double.toString(dt.d0), Double.toString(dt.d1), Double.toString(dt.d2)});}
        txtfield = (JTextField)m_attributecontrols.get("rotation");
        txtfield.setText(Double.toString(m_rotation));
        txtfield = (JTextField)m_attributecontrols.get("rotation_min");
        txtfield.setText(Double.toString(m_rotation_min));
        txtfield = (JTextField)m_attributecontrols.get("rotation_max");
        txtfield.setText(Double.toString(m_rotation_max));
    }

    /**
     * Saves in panel order and stops at the first bad value. Fields before it keep their new
     * values and fields after it keep their old ones. For example, a bad rake angle saves the new
     * offset, centre offset, base height and length but leaves colour, dimensions and rotation
     * values unchanged.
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
        JTextField txtlength = (JTextField)m_attributecontrols.get("length");
        try{dvalue = Double.parseDouble(txtlength.getText());}
        catch (NumberFormatException e)
        {
            txtlength.requestFocusInWindow();
            txtlength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_length = dvalue;
        JTextField txtrakeangle = (JTextField)m_attributecontrols.get("rakeangle");
        try{dvalue = Double.parseDouble(txtrakeangle.getText());}
        catch (NumberFormatException e)
        {
            txtrakeangle.requestFocusInWindow();
            txtrakeangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rakeangle = dvalue;
        m_colour = (String)((JComboBox)m_attributecontrols.get("colour")).getSelectedItem();
        JTextField txthingededgethickness = (JTextField)m_attributecontrols.get("hingededgethickness");
        try{dvalue = Double.parseDouble(txthingededgethickness.getText());}
        catch (NumberFormatException e)
        {
            txthingededgethickness.requestFocusInWindow();
            txthingededgethickness.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_hingededgethickness = dvalue;
        table = (JTable)m_attributecontrols.get("dimensions");
        model = (DefaultTableModel)table.getModel();
        // Cells are read from the model's data vector as strings, the same type updateGUI put in
        // them.
        rows = model.getDataVector();
        // Rows are parsed into a new list, and m_dimensions is replaced only after every cell of
        // every row has parsed. An empty table yields an empty list.
        ArrayList<DoubleTriplet> valuesdimensions = new ArrayList<DoubleTriplet>();
        for (int row=0; row<model.getRowCount(); row++)
        {
            double[] dvalues = new double[3];
            for (int col=0; col<3; col++)
            {
                try{dvalues[col] = Double.parseDouble((String)((Vector)rows.elementAt(row)).elementAt(col));}
                catch (NumberFormatException e)
                {
                    // Positions are shown counting from 1, so the cell at row index 1, column
                    // index 2 is reported as row 2, column 3. The return leaves the old dimensions
                    // and all rotation fields unchanged.
                    JOptionPane.showMessageDialog(null, "Error: expected a decimal number in row " + (row+1) + ", column " + (col+1), "Data entry error", JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            valuesdimensions.add(new DoubleTriplet(dvalues[0], dvalues[1], dvalues[2]));
        }
        m_dimensions = valuesdimensions;
        // Rotation and its limits are each parsed independently; nothing here checks that the
        // rotation lies between the two limits.
        JTextField txtrotation = (JTextField)m_attributecontrols.get("rotation");
        try{dvalue = Double.parseDouble(txtrotation.getText());}
        catch (NumberFormatException e)
        {
            txtrotation.requestFocusInWindow();
            txtrotation.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotation = dvalue;
        JTextField txtrotation_min = (JTextField)m_attributecontrols.get("rotation_min");
        try{dvalue = Double.parseDouble(txtrotation_min.getText());}
        catch (NumberFormatException e)
        {
            txtrotation_min.requestFocusInWindow();
            txtrotation_min.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotation_min = dvalue;
        JTextField txtrotation_max = (JTextField)m_attributecontrols.get("rotation_max");
        try{dvalue = Double.parseDouble(txtrotation_max.getText());}
        catch (NumberFormatException e)
        {
            txtrotation_max.requestFocusInWindow();
            txtrotation_max.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotation_max = dvalue;
    }
}
