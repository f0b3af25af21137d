/*
 * The Yard component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * A yard component with a back link to a mast section. It holds a colour, diameter, length, pivot
 * height, pivot centre offset, slope and facing, and exchanges them with its attribute panel just
 * as Viewpoint does, but it has no hidden flag.
 */
public class Yard extends BuilderComponent
{
    /**
     * The owning builder. The constructor tolerates null, but naming, copying and every panel
     * method dereference it.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Yard> m_yards = new ArrayList<Yard>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * The parent mast section. It stays null after the constructor and after deepCopy, so whatever
     * attaches the yard must set it.
     */
    MastSection m_mastsection;
    public String m_colour;
    public double m_diameter;
    public double m_length;
    public double m_pivotheight;
    public double m_pivotcentreoffset;
    public double m_slope;
    public double m_facing;

    /**
     * Same set-up as Viewpoint's constructor, except that the 2D level is −1 and the yard is
     * appended to the class server's yard list. A yard is counted and registered on every call,
     * including calls made from deepCopy.
     */
    public Yard(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_yards.add(this);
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
     * Copies the project directory, points and the seven attributes, but takes a new default name.
     * If "Yard 2" is already registered, the copy is named "Yard 3". The copy has no tree node and
     * no mast section.
     */
    public static Yard deepCopy(Yard oldyard)
    {
        Yard yard = new Yard(oldyard.m_modelbuilder);
        yard.m_projectdirectory = oldyard.m_projectdirectory;
        yard.m_name = oldyard.m_modelbuilder.m_componentnameserver.getNewDefaultName("Yard");
        yard.m_newpoints.addAll(oldyard.m_newpoints);
        yard.m_colour = oldyard.m_colour;
        yard.m_diameter = oldyard.m_diameter;
        yard.m_length = oldyard.m_length;
        yard.m_pivotheight = oldyard.m_pivotheight;
        yard.m_pivotcentreoffset = oldyard.m_pivotcentreoffset;
        yard.m_slope = oldyard.m_slope;
        yard.m_facing = oldyard.m_facing;
        return yard;
    }

    /**
     * Starting values for a newly added yard: a dark brown spar 20.0 long and 0.4 thick, pivoting
     * 25.0 up with a pivot centre offset of 0.5, with no slope or facing.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Yard");
        m_colour = "dark brown";
        m_diameter = 0.4;
        m_length = 20.0;
        m_pivotheight = 25.0;
        m_pivotcentreoffset = 0.5;
        m_slope = 0.0;
        m_facing = 0.0;
    }

    /**
     * Stores the name, then relabels, re-expands, scrolls to and selects the tree node, unless the
     * builder is undoing or redoing, its name flag is off, or there is no node. Renaming a yard to
     * "Main yard" gives the label "Yard [Main yard]".
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            String nodename = "Yard" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // A reload collapses the tree. The loop reads getRowCount on every pass, so it reopens
            // every level, including rows revealed by earlier expansions.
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

    /**
     * Shows this yard's attribute card scrolled to the top after refreshing its colour list. It
     * resets the 2D selection only when no points are being added.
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

    /**
     * Rebuilds the colour combo from the library with m_isLoadingGUI raised, then restores the old
     * choice. In a non-editable combo, a colour no longer listed is ignored and the first library
     * colour stays selected.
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

    /**
     * Writes each field into its control, decimals via Double.toString, so 0.4 appears as "0.4"
     * and 20 as "20.0". It also registers the current name so later default names skip it.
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
        m_modelbuilder.m_componentnameserver.addName("Yard", m_name, txtfield);
        combobox = (JComboBox)m_attributecontrols.get("colour");
        combobox.setSelectedItem(m_colour);
        txtfield = (JTextField)m_attributecontrols.get("diameter");
        txtfield.setText(Double.toString(m_diameter));
        txtfield = (JTextField)m_attributecontrols.get("length");
        txtfield.setText(Double.toString(m_length));
        txtfield = (JTextField)m_attributecontrols.get("pivotheight");
        txtfield.setText(Double.toString(m_pivotheight));
        txtfield = (JTextField)m_attributecontrols.get("pivotcentreoffset");
        txtfield.setText(Double.toString(m_pivotcentreoffset));
        txtfield = (JTextField)m_attributecontrols.get("slope");
        txtfield.setText(Double.toString(m_slope));
        txtfield = (JTextField)m_attributecontrols.get("facing");
        txtfield.setText(Double.toString(m_facing));
    }

    /**
     * Saves in panel order: name, colour, then six decimals. The colour is stored before any
     * number is parsed. A bad diameter therefore still keeps the new name and colour, stops at the
     * diameter with its field focused and selected, and leaves length through facing unchanged.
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
        m_colour = (String)((JComboBox)m_attributecontrols.get("colour")).getSelectedItem();
        JTextField txtdiameter = (JTextField)m_attributecontrols.get("diameter");
        // Any text Double.parseDouble accepts is stored, including "NaN", "Infinity" and negative
        // values. An empty or non-numeric field throws and ends the save.
        try{dvalue = Double.parseDouble(txtdiameter.getText());}
        catch (NumberFormatException e)
        {
            txtdiameter.requestFocusInWindow();
            txtdiameter.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_diameter = dvalue;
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
        JTextField txtpivotheight = (JTextField)m_attributecontrols.get("pivotheight");
        try{dvalue = Double.parseDouble(txtpivotheight.getText());}
        catch (NumberFormatException e)
        {
            txtpivotheight.requestFocusInWindow();
            txtpivotheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_pivotheight = dvalue;
        JTextField txtpivotcentreoffset = (JTextField)m_attributecontrols.get("pivotcentreoffset");
        try{dvalue = Double.parseDouble(txtpivotcentreoffset.getText());}
        catch (NumberFormatException e)
        {
            txtpivotcentreoffset.requestFocusInWindow();
            txtpivotcentreoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_pivotcentreoffset = dvalue;
        JTextField txtslope = (JTextField)m_attributecontrols.get("slope");
        try{dvalue = Double.parseDouble(txtslope.getText());}
        catch (NumberFormatException e)
        {
            txtslope.requestFocusInWindow();
            txtslope.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_slope = dvalue;
        JTextField txtfacing = (JTextField)m_attributecontrols.get("facing");
        try{dvalue = Double.parseDouble(txtfacing.getText());}
        catch (NumberFormatException e)
        {
            txtfacing.requestFocusInWindow();
            txtfacing.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_facing = dvalue;
    }
}
