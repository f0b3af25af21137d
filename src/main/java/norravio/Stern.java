/*
 * The Stern component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds the editable attributes of one stern: its height above the stern frame, its x offset, the
 * stern post (visibility, colour, length, rake angle, width, depth), the stern type, and the stern
 * board dimensions, rake and colour. It moves these between the object and the Swing controls of
 * its attribute panel. A new instance registers itself with the builder's class server, and then
 * initialiseFromDefaults or deepCopy fills its values. updateGUI writes every value into the
 * controls in m_attributecontrols, while saveFromGUI reads them back in a fixed order and stops at
 * the first number that fails to parse. The stern board values are saved only when the selected
 * type is "transom". selectComponent shows this component's card after refreshDomains has reloaded
 * both colour lists, and setName keeps the model tree label in step.
 */
public class Stern extends BuilderComponent
{
    /**
     * Taken from the JModelPanel passed to the constructor. Only the constructor checks it for
     * null; every other method dereferences it directly.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Shared by all Stern instances. It goes up on every construction, including each one made by
     * deepCopy, and nothing here lowers it.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Stern> m_sterns = new ArrayList<Stern>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys to the panel's Swing controls. The stern board controls are stored under
     * keys with the "sterntype_1" prefix, while the stern post controls use plain keys. Every key
     * read in updateGUI, saveFromGUI and refreshDomains must be present with the matching control
     * type, because each lookup is cast and used without a null check.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Hull m_hull;
    public double m_sternheightabovesternframe;
    public double m_sternxoffset;
    public boolean m_sternpostvisible;
    public String m_sternpostcolour;
    public double m_sternpostlength;
    public double m_sternpostrakeangle;
    public double m_sternpostwidth;
    public double m_sternpostdepth;
    public String m_sterntype;
    public double m_sternboardtopwidth;
    public double m_sternboardbottomwidth;
    public double m_sternboardheight;
    public double m_sternboardrakeangle;
    public String m_sternboardcolour;

    /**
     * The cast throws ClassCastException for any panel other than a
     * SternWheelerPaddleSteamerBuilder. A null builder skips the selected thickness and the
     * registration with the class server.
     */
    public Stern(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            // Three times the builder's selected 2D stroke, so a stroke of 2.0 gives 6.0.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_sterns.add(this);
        }
        m_infovariables = new Hashtable();
        // Index 0 holds the normal line colour and index 1 the alternate one, each resolved once
        // to a Color here.
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Counted after the setup above, so each instance that completes construction adds exactly
        // one.
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Creates the copy through the constructor on the same builder, so the copy is also registered
     * with the class server. It copies the project directory, the points and all fourteen
     * attribute values, including the stern board values even when the type is not "transom". The
     * name is not copied; a new default name is taken from the name server, so the copy and the
     * original differ.
     */
    public static Stern deepCopy(Stern oldstern)
    {
        Stern stern = new Stern(oldstern.m_modelbuilder);
        stern.m_projectdirectory = oldstern.m_projectdirectory;
        stern.m_name = oldstern.m_modelbuilder.m_componentnameserver.getNewDefaultName("Stern");
        // The original's points are appended to the copy's list.
        stern.m_newpoints.addAll(oldstern.m_newpoints);
        stern.m_sternheightabovesternframe = oldstern.m_sternheightabovesternframe;
        stern.m_sternxoffset = oldstern.m_sternxoffset;
        stern.m_sternpostvisible = oldstern.m_sternpostvisible;
        stern.m_sternpostcolour = oldstern.m_sternpostcolour;
        stern.m_sternpostlength = oldstern.m_sternpostlength;
        stern.m_sternpostrakeangle = oldstern.m_sternpostrakeangle;
        stern.m_sternpostwidth = oldstern.m_sternpostwidth;
        stern.m_sternpostdepth = oldstern.m_sternpostdepth;
        stern.m_sterntype = oldstern.m_sterntype;
        stern.m_sternboardtopwidth = oldstern.m_sternboardtopwidth;
        stern.m_sternboardbottomwidth = oldstern.m_sternboardbottomwidth;
        stern.m_sternboardheight = oldstern.m_sternboardheight;
        stern.m_sternboardrakeangle = oldstern.m_sternboardrakeangle;
        stern.m_sternboardcolour = oldstern.m_sternboardcolour;
        return stern;
    }

    /**
     * Needs a non-null builder, because the name comes from its name server. The default type is
     * "transom", so the stern board values below are the ones that saveFromGUI edits from the
     * start. The board narrows from a top width of 30.0 to a bottom width of 26.0.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Stern");
        m_sternheightabovesternframe = 1.0;
        m_sternxoffset = 0.0;
        m_sternpostvisible = true;
        m_sternpostcolour = "dark brown";
        m_sternpostlength = 6.0;
        m_sternpostrakeangle = 10.0;
        m_sternpostwidth = 0.5;
        m_sternpostdepth = 0.5;
        m_sterntype = "transom";
        m_sternboardtopwidth = 30.0;
        m_sternboardbottomwidth = 26.0;
        m_sternboardheight = 4.0;
        m_sternboardrakeangle = 10.0;
        m_sternboardcolour = "white";
    }

    /**
     * m_name is always set. The tree is changed only when no undo or redo is in progress,
     * m_modifiedName is true, and a tree node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // For example, the name "Aft" gives the tree label and lookup key "Stern [Aft]".
            String nodename = "Stern" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the JTree, so every row is expanded again. getRowCount is read on
            // each pass, so child rows revealed by an expansion are reached too.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The path from the root is used to scroll the renamed node into view and select it.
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

    @Override
    public void selectComponent()
    {
        // Both colour lists are refreshed before the card named m_panelname is shown, and the
        // scroll bar is then reset to the top.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While the 2D panel is adding points, the selection state and the edit stack are left
        // alone. Otherwise the flags are cleared and the "STACK: Nothing selected" card is shown.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    public void refreshDomains()
    {
        // The flag stays true while both combo boxes are emptied and refilled, and it is cleared
        // only after the second one.
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("sternpostcolour");
        // The stern post colour choice is read before clearing and selected again after the
        // library names are re-added, so it is kept when the name is still in the library.
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        // The stern board colour combo is rebuilt the same way under its "sterntype_1" key,
        // keeping its own earlier choice.
        combobox = (JComboBox)m_attributecontrols.get("sterntype_1sternboardcolour");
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
        // The name is shown and then registered with the name server together with its text field.
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        m_modelbuilder.m_componentnameserver.addName("Stern", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("sternheightabovesternframe");
        // Double.toString writes 1.0 as "1.0", which saveFromGUI parses back to the same value.
        txtfield.setText(Double.toString(m_sternheightabovesternframe));
        txtfield = (JTextField)m_attributecontrols.get("sternxoffset");
        txtfield.setText(Double.toString(m_sternxoffset));
        checkbox = (JCheckBox)m_attributecontrols.get("sternpostvisible");
        checkbox.setSelected(m_sternpostvisible);
        combobox = (JComboBox)m_attributecontrols.get("sternpostcolour");
        combobox.setSelectedItem(m_sternpostcolour);
        txtfield = (JTextField)m_attributecontrols.get("sternpostlength");
        txtfield.setText(Double.toString(m_sternpostlength));
        txtfield = (JTextField)m_attributecontrols.get("sternpostrakeangle");
        txtfield.setText(Double.toString(m_sternpostrakeangle));
        txtfield = (JTextField)m_attributecontrols.get("sternpostwidth");
        txtfield.setText(Double.toString(m_sternpostwidth));
        txtfield = (JTextField)m_attributecontrols.get("sternpostdepth");
        txtfield.setText(Double.toString(m_sternpostdepth));
        // The type is selected as a plain string. The stern board controls below are filled
        // whatever the type, so they show the stored board values even when those are not being
        // saved.
        combobox = (JComboBox)m_attributecontrols.get("sterntype");
        combobox.setSelectedItem(m_sterntype);
        txtfield = (JTextField)m_attributecontrols.get("sterntype_1sternboardtopwidth");
        txtfield.setText(Double.toString(m_sternboardtopwidth));
        txtfield = (JTextField)m_attributecontrols.get("sterntype_1sternboardbottomwidth");
        txtfield.setText(Double.toString(m_sternboardbottomwidth));
        txtfield = (JTextField)m_attributecontrols.get("sterntype_1sternboardheight");
        txtfield.setText(Double.toString(m_sternboardheight));
        txtfield = (JTextField)m_attributecontrols.get("sterntype_1sternboardrakeangle");
        txtfield.setText(Double.toString(m_sternboardrakeangle));
        combobox = (JComboBox)m_attributecontrols.get("sterntype_1sternboardcolour");
        combobox.setSelectedItem(m_sternboardcolour);
    }

    @Override
    public void saveFromGUI()
    {
        double dvalue = 0;
        int ivalue = 0;
        JTable table = null;
        DefaultTableModel model = null;
        Vector rows = null;
        // setName runs first, and m_name is then written back into the field, so the field shows
        // the stored name.
        JTextField txtname = (JTextField)m_attributecontrols.get("name");
        setName(txtname.getText());
        txtname.setText(m_name);
        // Each numeric field is parsed in turn. At the first failure, that field is focused and
        // its text selected, an error is reported, and the method returns. Every attribute saved
        // before that point keeps its new value, and every later one keeps its old value.
        JTextField txtsternheightabovesternframe = (JTextField)m_attributecontrols.get("sternheightabovesternframe");
        // Double.parseDouble trims whitespace and accepts exponents, so " 1.5 " gives 1.5 and
        // "2e0" gives 2.0.
        try{dvalue = Double.parseDouble(txtsternheightabovesternframe.getText());}
        catch (NumberFormatException e)
        {
            txtsternheightabovesternframe.requestFocusInWindow();
            txtsternheightabovesternframe.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternheightabovesternframe = dvalue;
        JTextField txtsternxoffset = (JTextField)m_attributecontrols.get("sternxoffset");
        try{dvalue = Double.parseDouble(txtsternxoffset.getText());}
        catch (NumberFormatException e)
        {
            txtsternxoffset.requestFocusInWindow();
            txtsternxoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternxoffset = dvalue;
        // The checkbox state and the post colour are read without parsing, so they are saved
        // whenever both offsets parsed.
        m_sternpostvisible = ((JCheckBox)m_attributecontrols.get("sternpostvisible")).isSelected();
        m_sternpostcolour = (String)((JComboBox)m_attributecontrols.get("sternpostcolour")).getSelectedItem();
        JTextField txtsternpostlength = (JTextField)m_attributecontrols.get("sternpostlength");
        try{dvalue = Double.parseDouble(txtsternpostlength.getText());}
        catch (NumberFormatException e)
        {
            txtsternpostlength.requestFocusInWindow();
            txtsternpostlength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternpostlength = dvalue;
        JTextField txtsternpostrakeangle = (JTextField)m_attributecontrols.get("sternpostrakeangle");
        try{dvalue = Double.parseDouble(txtsternpostrakeangle.getText());}
        catch (NumberFormatException e)
        {
            txtsternpostrakeangle.requestFocusInWindow();
            txtsternpostrakeangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternpostrakeangle = dvalue;
        JTextField txtsternpostwidth = (JTextField)m_attributecontrols.get("sternpostwidth");
        try{dvalue = Double.parseDouble(txtsternpostwidth.getText());}
        catch (NumberFormatException e)
        {
            txtsternpostwidth.requestFocusInWindow();
            txtsternpostwidth.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternpostwidth = dvalue;
        JTextField txtsternpostdepth = (JTextField)m_attributecontrols.get("sternpostdepth");
        try{dvalue = Double.parseDouble(txtsternpostdepth.getText());}
        catch (NumberFormatException e)
        {
            txtsternpostdepth.requestFocusInWindow();
            txtsternpostdepth.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternpostdepth = dvalue;
        // The type is stored before the branch, so a later parse failure in the stern board fields
        // does not undo the type change.
        m_sterntype = (String)((JComboBox)m_attributecontrols.get("sterntype")).getSelectedItem();
        // Only the "transom" type reads the stern board controls. For any other type, the five
        // board values keep what they held before. For example, choosing another type and then
        // editing the board width changes nothing stored.
        if (m_sterntype.equals("transom"))
        {
            // For example, top width "28" and bottom width "x" store 28.0 as the top width, then
            // stop, leaving the bottom width, board height, rake angle and board colour unchanged.
            JTextField txtsterntype_1sternboardtopwidth = (JTextField)m_attributecontrols.get("sterntype_1sternboardtopwidth");
            try{dvalue = Double.parseDouble(txtsterntype_1sternboardtopwidth.getText());}
            catch (NumberFormatException e)
            {
                txtsterntype_1sternboardtopwidth.requestFocusInWindow();
                txtsterntype_1sternboardtopwidth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_sternboardtopwidth = dvalue;
            JTextField txtsterntype_1sternboardbottomwidth = (JTextField)m_attributecontrols.get("sterntype_1sternboardbottomwidth");
            try{dvalue = Double.parseDouble(txtsterntype_1sternboardbottomwidth.getText());}
            catch (NumberFormatException e)
            {
                txtsterntype_1sternboardbottomwidth.requestFocusInWindow();
                txtsterntype_1sternboardbottomwidth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_sternboardbottomwidth = dvalue;
            JTextField txtsterntype_1sternboardheight = (JTextField)m_attributecontrols.get("sterntype_1sternboardheight");
            try{dvalue = Double.parseDouble(txtsterntype_1sternboardheight.getText());}
            catch (NumberFormatException e)
            {
                txtsterntype_1sternboardheight.requestFocusInWindow();
                txtsterntype_1sternboardheight.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_sternboardheight = dvalue;
            JTextField txtsterntype_1sternboardrakeangle = (JTextField)m_attributecontrols.get("sterntype_1sternboardrakeangle");
            try{dvalue = Double.parseDouble(txtsterntype_1sternboardrakeangle.getText());}
            catch (NumberFormatException e)
            {
                txtsterntype_1sternboardrakeangle.requestFocusInWindow();
                txtsterntype_1sternboardrakeangle.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_sternboardrakeangle = dvalue;
            // The board colour is read last, so it is saved only when all four board numbers
            // parsed.
            m_sternboardcolour = (String)((JComboBox)m_attributecontrols.get("sterntype_1sternboardcolour")).getSelectedItem();
        }
    }
}
