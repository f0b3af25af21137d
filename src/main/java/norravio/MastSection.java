/*
 * The Mast Section component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * One mast section of the model, owning lists of square platforms, yards and named locations whose
 * m_mastsection fields point back to it. Every place here that makes or copies a child sets that
 * parent link.
 */
public class MastSection extends BuilderComponent
{
    /**
     * Held as the concrete builder type. The constructor casts whatever panel it is given, so a
     * panel of any other type fails there with a ClassCastException.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Shared by all MastSection instances and incremented once per constructor call, so deep
     * copies count as well as sections made for new models.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<MastSection> m_mastsections = new ArrayList<MastSection>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "name", "diameter" and "colour" to their panel controls.
     * updateGUI and saveFromGUI cast each entry to the control type they expect, so a missing key
     * or a control of another type fails in those methods.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Owning mast; nothing in this class assigns it.
     */
    Mast m_mast;
    /**
     * Child lists. Each child's m_mastsection refers back to this section.
     */
    public ArrayList<SquarePlatform> m_squareplatforms = new ArrayList<SquarePlatform>();
    public ArrayList<Yard> m_yards = new ArrayList<Yard>();
    public ArrayList<NamedLocationMastSection> m_namedlocationmastsections = new ArrayList<NamedLocationMastSection>();
    public int m_id;
    public String m_colour;
    public double m_diameter;
    public double m_height;
    public double m_doubling;
    public double m_horizontaloffset;

    /**
     * A null panel is accepted. The section then skips registration and the selection thickness,
     * but initialiseFromDefaults, deepCopy, setName and the GUI methods all dereference
     * m_modelbuilder and would throw.
     */
    public MastSection(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        // -1 keeps this component out of draw lists, which take a component only when its level is
        // above -1.
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            // The selected gable-end thickness is three times the builder's selected stroke
            // thickness, for example 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Every constructed section joins the class server's list, including each deep copy.
            classserver.m_mastsections.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        // Index 0 holds black and index 1 grey, and both are converted once into Color objects
        // through the colour library.
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        // A 1-unit stroke with flat ends and mitred joins.
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * The copy takes every value and a deep copy of every child, but not the old name: it asks the
     * name server for a fresh default name. Its point list is a new list holding the same point
     * objects.
     */
    public static MastSection deepCopy(MastSection oldmastsection)
    {
        MastSection mastsection = new MastSection(oldmastsection.m_modelbuilder);
        mastsection.m_projectdirectory = oldmastsection.m_projectdirectory;
        mastsection.m_name = oldmastsection.m_modelbuilder.m_componentnameserver.getNewDefaultName("MastSection");
        mastsection.m_newpoints.addAll(oldmastsection.m_newpoints);
        // The id is copied unchanged, so the copy and the original carry the same id value.
        mastsection.m_id = oldmastsection.m_id;
        mastsection.m_colour = oldmastsection.m_colour;
        mastsection.m_diameter = oldmastsection.m_diameter;
        mastsection.m_height = oldmastsection.m_height;
        mastsection.m_doubling = oldmastsection.m_doubling;
        mastsection.m_horizontaloffset = oldmastsection.m_horizontaloffset;
        for (SquarePlatform oldchild : oldmastsection.m_squareplatforms)
        {
            // Each child is copied by its own deepCopy and then repointed at the new section, so
            // no child of the copy refers to the original.
            SquarePlatform child = SquarePlatform.deepCopy(oldchild);
            child.m_mastsection = mastsection;
            mastsection.m_squareplatforms.add(child);
        }
        for (Yard oldchild : oldmastsection.m_yards)
        {
            Yard child = Yard.deepCopy(oldchild);
            child.m_mastsection = mastsection;
            mastsection.m_yards.add(child);
        }
        for (NamedLocationMastSection oldchild : oldmastsection.m_namedlocationmastsections)
        {
            NamedLocationMastSection child = NamedLocationMastSection.deepCopy(oldchild);
            child.m_mastsection = mastsection;
            mastsection.m_namedlocationmastsections.add(child);
        }
        return mastsection;
    }

    /**
     * Needs a non-null builder for the name server. Besides the scalar defaults it creates one
     * default child of each kind, so a fresh section starts with one platform, one yard and one
     * named location. Calling it twice appends a second set of children.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("MastSection");
        m_id = 1;
        m_colour = "dark brown";
        m_diameter = 1.0;
        m_height = 30.0;
        m_doubling = 3.0;
        m_horizontaloffset = 0.0;
        SquarePlatform squareplatform = new SquarePlatform(m_modelbuilder);
        squareplatform.initialiseFromDefaults();
        squareplatform.m_mastsection = this;
        m_squareplatforms.add(squareplatform);
        Yard yard = new Yard(m_modelbuilder);
        yard.initialiseFromDefaults();
        yard.m_mastsection = this;
        m_yards.add(yard);
        NamedLocationMastSection namedlocationmastsection = new NamedLocationMastSection(m_modelbuilder);
        namedlocationmastsection.initialiseFromDefaults();
        namedlocationmastsection.m_mastsection = this;
        m_namedlocationmastsections.add(namedlocationmastsection);
    }

    /**
     * Unlike the children made in initialiseFromDefaults, a child added here inherits the project
     * directory, is flagged as new and becomes the builder's newest component. The three add
     * methods differ only in child type and target list.
     */
    public void addNewSquarePlatform()
    {
        SquarePlatform child = new SquarePlatform(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_mastsection = this;
        m_modelbuilder.m_newcomponent = child;
        m_squareplatforms.add(child);
    }

    public void addNewYard()
    {
        Yard child = new Yard(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_mastsection = this;
        m_modelbuilder.m_newcomponent = child;
        m_yards.add(child);
    }

    public void addNewNamedLocationMastSection()
    {
        NamedLocationMastSection child = new NamedLocationMastSection(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_mastsection = this;
        m_modelbuilder.m_newcomponent = child;
        m_namedlocationmastsections.add(child);
    }

    /**
     * Appends the direct children to the caller's list without clearing it, in the order
     * platforms, then yards, then named locations. Grandchildren are not added here.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        subcomponents.addAll(m_squareplatforms);
        subcomponents.addAll(m_yards);
        subcomponents.addAll(m_namedlocationmastsections);
    }

    /**
     * The name is always stored. The tree is updated only when the builder is not undoing or
     * redoing, its modified-name flag is set, and this section already has a tree node.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The label takes the form MastSection [name], for example MastSection [Main]. It is
            // registered in the lookup table so the label maps back to this component.
            String nodename = "MastSection" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading rebuilds the displayed tree, so rows are expanded again. getRowCount is
            // read on every pass and grows as rows expand, so nested nodes opened inside the same
            // loop are reached too.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The renamed node's path from the root is then scrolled into view and selected.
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
     * Walks the children depth first, in the same order as getSubcomponents. A child is added only
     * if its level is above -1, but its own descendants are visited either way.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        for (SquarePlatform child : m_squareplatforms)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (Yard child : m_yards)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (NamedLocationMastSection child : m_namedlocationmastsections)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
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

    @Override
    public void selectComponent()
    {
        // The colour list is rebuilt before the attribute card for this component is shown.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While the 2D panel is adding points, the selection flags and edit card are left alone.
        // Otherwise they are cleared and the empty edit card is shown.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * Refills the colour box from the colour library with the builder's loading flag raised, then
     * reselects the entry that was chosen before the refill. The flag is cleared again at the end.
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
        m_modelbuilder.m_componentnameserver.addName("MastSection", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("id");
        // Values are shown with Integer.toString and Double.toString, so the default height
        // appears as 30.0 and the default id as 1.
        txtfield.setText(Integer.toString(m_id));
        combobox = (JComboBox)m_attributecontrols.get("colour");
        combobox.setSelectedItem(m_colour);
        txtfield = (JTextField)m_attributecontrols.get("diameter");
        txtfield.setText(Double.toString(m_diameter));
        txtfield = (JTextField)m_attributecontrols.get("height");
        txtfield.setText(Double.toString(m_height));
        txtfield = (JTextField)m_attributecontrols.get("doubling");
        txtfield.setText(Double.toString(m_doubling));
        txtfield = (JTextField)m_attributecontrols.get("horizontaloffset");
        txtfield.setText(Double.toString(m_horizontaloffset));
    }

    /**
     * Saves fields in panel order and stops at the first value that fails to parse, focusing and
     * selecting that field and reporting the expected type. Fields before it keep their new values
     * and fields after it keep their old ones. For example, a height of "abc" saves the new id,
     * colour and diameter but leaves doubling and horizontal offset unchanged.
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
        // The name is stored and written back to its field before any number is checked, so it is
        // saved even when a later field fails.
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txtid = (JTextField)m_attributecontrols.get("id");
        // Integer.parseInt rejects text such as 1.5, and that text is reported as needing a whole
        // number.
        try{ivalue = Integer.parseInt(txtid.getText());}
        catch (NumberFormatException e)
        {
            txtid.requestFocusInWindow();
            txtid.selectAll();
            m_modelbuilder.reportAttributeTypeError("whole number");
            return;
        }
        m_id = ivalue;
        // The colour is taken as selected, with no parsing step that could stop the save.
        m_colour = (String)((JComboBox)m_attributecontrols.get("colour")).getSelectedItem();
        JTextField txtdiameter = (JTextField)m_attributecontrols.get("diameter");
        try{dvalue = Double.parseDouble(txtdiameter.getText());}
        catch (NumberFormatException e)
        {
            txtdiameter.requestFocusInWindow();
            txtdiameter.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_diameter = dvalue;
        JTextField txtheight = (JTextField)m_attributecontrols.get("height");
        try{dvalue = Double.parseDouble(txtheight.getText());}
        catch (NumberFormatException e)
        {
            txtheight.requestFocusInWindow();
            txtheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_height = dvalue;
        JTextField txtdoubling = (JTextField)m_attributecontrols.get("doubling");
        try{dvalue = Double.parseDouble(txtdoubling.getText());}
        catch (NumberFormatException e)
        {
            txtdoubling.requestFocusInWindow();
            txtdoubling.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_doubling = dvalue;
        JTextField txthorizontaloffset = (JTextField)m_attributecontrols.get("horizontaloffset");
        try{dvalue = Double.parseDouble(txthorizontaloffset.getText());}
        catch (NumberFormatException e)
        {
            txthorizontaloffset.requestFocusInWindow();
            txthorizontaloffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_horizontaloffset = dvalue;
    }
}
