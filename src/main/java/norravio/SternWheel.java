/*
 * The Stern Wheel component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Stern wheel component of the model: it owns its cranks and connecting rods, creates them with
 * fixed defaults, copies itself with its children, renames its tree node and moves its values
 * between fields and the attribute panel controls held in m_attributecontrols. It draws nothing
 * itself; its children supply the 2D drawing.
 */
public class SternWheel extends BuilderComponent
{
    /**
     * Owning builder, cast from the JModelPanel given to the constructor; setName,
     * selectComponent, refreshDomains and saveFromGUI all use it without a null check, so they
     * need a builder to have been supplied.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Raised by one in every constructor call, so components made by deepCopy, by
     * initialiseFromDefaults callers and by loading all count, and it is never lowered here.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<SternWheel> m_sternwheels = new ArrayList<SternWheel>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "name", "colourwheel", "rotation_speed" or "type_1numblades" to
     * their Swing controls; updateGUI, saveFromGUI and refreshDomains cast each entry to
     * JTextField or JComboBox by key, so each key must hold a control of that type.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    SternWheelAssembly m_sternwheelassembly;
    /**
     * Child cranks owned by this wheel; every crank added here has its m_sternwheel set back to
     * this object, by initialiseFromDefaults, addNewCrank and deepCopy alike.
     */
    public ArrayList<Crank> m_cranks = new ArrayList<Crank>();
    /**
     * Child connecting rods, kept under the same back-link rule as m_cranks.
     */
    public ArrayList<ConnectingRod> m_connectingrods = new ArrayList<ConnectingRod>();
    public String m_colourwheel;
    public String m_drivencomponents;
    public double m_axleouterlength;
    public double m_axlediameter;
    public double m_bottomoffset;
    public double m_baseheight;
    public double m_rotation;
    public double m_rotation_min;
    public double m_rotation_max;
    public double m_rotation_speed;
    public String m_rotation_function;
    /**
     * Chooses which blade group saveFromGUI reads from the panel: "blade pattern 1" selects
     * m_numblades through m_chordstrutheight, "blade pattern 2" selects the fields ending in 2;
     * the group not selected keeps its old values.
     */
    public String m_type;
    /**
     * Blade count for pattern 1, parsed as a whole number by saveFromGUI; the default is 12.
     */
    public int m_numblades;
    public double m_bladeouterradius;
    public double m_bladelength;
    public double m_bladewidth;
    public double m_bladethickness;
    public double m_bladeaxleoffset;
    public double m_radialstrutlength;
    public double m_radialstrutwidth;
    public double m_radialstrutheight;
    public double m_chordstrutlength;
    public double m_chordstrutwidth;
    public double m_chordstrutheight;
    /**
     * Blade count for pattern 2, with a default of 10, separate from m_numblades so switching type
     * keeps both counts.
     */
    public int m_numblades2;
    public double m_bladelength2;
    public double m_bladewidth2;
    public double m_bladethickness2;

    /**
     * Sets up the 2D line style and registers the new wheel with the builder's class server;
     * fields such as name and sizes are left unset until initialiseFromDefaults, deepCopy or
     * loading fills them.
     */
    public SternWheel(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        // A level of -1 keeps the wheel itself out of the lists built by getDraw2DList, which add
        // only children whose level is above -1.
        m_level2D = -1;
        // With a null builder the wheel is neither registered with the class server nor given a
        // gable-end thickness, and later builder calls would fail.
        if (m_modelbuilder != null)
        {
            // Gable-end thickness is three times the builder's selected 2D stroke thickness, for
            // example 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Registering here means every constructed wheel, copies included, joins the class
            // server's list.
            classserver.m_sternwheels.add(this);
        }
        m_infovariables = new Hashtable();
        // Two line colours, black at index 0 and grey at index 1, with the Color objects looked up
        // in the same order so the two arrays stay index-aligned.
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Counted after setup, so a constructor that throws part-way does not raise the count.
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Builds a new wheel from the old one's builder, gives it a fresh default name instead of the
     * old name, copies every scalar field, and deep-copies each child so the copy owns its own
     * cranks and rods.
     */
    public static SternWheel deepCopy(SternWheel oldsternwheel)
    {
        SternWheel sternwheel = new SternWheel(oldsternwheel.m_modelbuilder);
        sternwheel.m_projectdirectory = oldsternwheel.m_projectdirectory;
        // Asking the name server for a new default name keeps the copy from sharing the original's
        // name; the old wheel must have a non-null builder here.
        sternwheel.m_name = oldsternwheel.m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheel");
        // Point entries are added into the new list, so the two wheels hold separate lists even
        // though the list elements themselves are not copied.
        sternwheel.m_newpoints.addAll(oldsternwheel.m_newpoints);
        sternwheel.m_colourwheel = oldsternwheel.m_colourwheel;
        sternwheel.m_drivencomponents = oldsternwheel.m_drivencomponents;
        sternwheel.m_axleouterlength = oldsternwheel.m_axleouterlength;
        sternwheel.m_axlediameter = oldsternwheel.m_axlediameter;
        sternwheel.m_bottomoffset = oldsternwheel.m_bottomoffset;
        sternwheel.m_baseheight = oldsternwheel.m_baseheight;
        sternwheel.m_rotation = oldsternwheel.m_rotation;
        sternwheel.m_rotation_min = oldsternwheel.m_rotation_min;
        sternwheel.m_rotation_max = oldsternwheel.m_rotation_max;
        sternwheel.m_rotation_speed = oldsternwheel.m_rotation_speed;
        sternwheel.m_rotation_function = oldsternwheel.m_rotation_function;
        sternwheel.m_type = oldsternwheel.m_type;
        sternwheel.m_numblades = oldsternwheel.m_numblades;
        sternwheel.m_bladeouterradius = oldsternwheel.m_bladeouterradius;
        sternwheel.m_bladelength = oldsternwheel.m_bladelength;
        sternwheel.m_bladewidth = oldsternwheel.m_bladewidth;
        sternwheel.m_bladethickness = oldsternwheel.m_bladethickness;
        sternwheel.m_bladeaxleoffset = oldsternwheel.m_bladeaxleoffset;
        sternwheel.m_radialstrutlength = oldsternwheel.m_radialstrutlength;
        sternwheel.m_radialstrutwidth = oldsternwheel.m_radialstrutwidth;
        sternwheel.m_radialstrutheight = oldsternwheel.m_radialstrutheight;
        sternwheel.m_chordstrutlength = oldsternwheel.m_chordstrutlength;
        sternwheel.m_chordstrutwidth = oldsternwheel.m_chordstrutwidth;
        sternwheel.m_chordstrutheight = oldsternwheel.m_chordstrutheight;
        sternwheel.m_numblades2 = oldsternwheel.m_numblades2;
        sternwheel.m_bladelength2 = oldsternwheel.m_bladelength2;
        sternwheel.m_bladewidth2 = oldsternwheel.m_bladewidth2;
        sternwheel.m_bladethickness2 = oldsternwheel.m_bladethickness2;
        // Each crank is deep-copied and re-parented to the new wheel; without the reassignment the
        // copied child would still point at the old wheel.
        for (Crank oldchild : oldsternwheel.m_cranks)
        {
            Crank child = Crank.deepCopy(oldchild);
            child.m_sternwheel = sternwheel;
            sternwheel.m_cranks.add(child);
        }
        // Connecting rods follow the same copy-then-re-parent rule as the cranks.
        for (ConnectingRod oldchild : oldsternwheel.m_connectingrods)
        {
            ConnectingRod child = ConnectingRod.deepCopy(oldchild);
            child.m_sternwheel = sternwheel;
            sternwheel.m_connectingrods.add(child);
        }
        return sternwheel;
    }

    /**
     * Gives a fresh wheel its default name and sizes and creates two cranks and two connecting
     * rods, one of each for port and starboard; calling it twice would add a second set of
     * children, since the lists are not cleared.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheel");
        m_colourwheel = "red";
        m_drivencomponents = "";
        m_axleouterlength = 34.0;
        m_axlediameter = 1.0;
        m_bottomoffset = 1.0;
        m_baseheight = 2.0;
        m_rotation = 0.0;
        m_rotation_min = 0.0;
        // Rotation range defaults to 0 to 360, with rotation starting at 0 and a linear function
        // at speed 1.
        m_rotation_max = 360.0;
        m_rotation_speed = 1.0;
        m_rotation_function = "linear";
        // Default type is pattern 1, so saveFromGUI reads the type_1 fields until the panel's type
        // is changed.
        m_type = "blade pattern 1";
        m_numblades = 12;
        m_bladeouterradius = 10.0;
        m_bladelength = 30.0;
        m_bladewidth = 2.0;
        m_bladethickness = 0.3;
        m_bladeaxleoffset = 1.0;
        m_radialstrutlength = 9.0;
        m_radialstrutwidth = 0.4;
        m_radialstrutheight = 0.4;
        m_chordstrutlength = 5.0;
        m_chordstrutwidth = 0.3;
        m_chordstrutheight = 0.3;
        m_numblades2 = 10;
        m_bladelength2 = 30.0;
        m_bladewidth2 = 2.0;
        m_bladethickness2 = 0.3;
        // The port crank keeps whatever side and angle its own defaults give; only the starboard
        // crank below overrides them.
        Crank crankport = new Crank(m_modelbuilder);
        crankport.initialiseFromDefaults();
        crankport.m_sternwheel = this;
        m_cranks.add(crankport);
        Crank crankstarboard = new Crank(m_modelbuilder);
        crankstarboard.initialiseFromDefaults();
        crankstarboard.m_sternwheel = this;
        // The starboard crank gets side "starboard" and an initial angle of 0.0, set after
        // initialiseFromDefaults so the crank's own defaults do not overwrite them.
        crankstarboard.m_side = "starboard";
        crankstarboard.m_initialangle = 0.0;
        m_cranks.add(crankstarboard);
        // The port rod keeps its own default side, as the port crank does.
        ConnectingRod connectingrodport = new ConnectingRod(m_modelbuilder);
        connectingrodport.initialiseFromDefaults();
        connectingrodport.m_sternwheel = this;
        m_connectingrods.add(connectingrodport);
        ConnectingRod connectingrodstarboard = new ConnectingRod(m_modelbuilder);
        connectingrodstarboard.initialiseFromDefaults();
        connectingrodstarboard.m_sternwheel = this;
        // As with the crank, the side is set after the child's defaults so the value survives.
        connectingrodstarboard.m_side = "starboard";
        m_connectingrods.add(connectingrodstarboard);
    }

    /**
     * Adds one defaulted crank, marked as new and given this wheel's project directory, and
     * records it as the builder's new component before appending it to m_cranks.
     */
    public void addNewCrank()
    {
        Crank child = new Crank(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_sternwheel = this;
        m_modelbuilder.m_newcomponent = child;
        m_cranks.add(child);
    }

    /**
     * Same steps as addNewCrank, for a connecting rod appended to m_connectingrods.
     */
    public void addNewConnectingRod()
    {
        ConnectingRod child = new ConnectingRod(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_sternwheel = this;
        m_modelbuilder.m_newcomponent = child;
        m_connectingrods.add(child);
    }

    /**
     * Appends cranks first and then connecting rods to the caller's list, without clearing it and
     * without descending into the children's own subcomponents.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        subcomponents.addAll(m_cranks);
        subcomponents.addAll(m_connectingrods);
    }

    /**
     * Always stores the name, but only updates the model tree when the builder is neither undoing
     * nor redoing and its modified-name flag is set.
     */
    public void setName(String name)
    {
        m_name = name;
        // Returning here still leaves m_name changed, so undo and redo can rename without
        // rebuilding the tree.
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // Tree label is "SternWheel [name]", for example "SternWheel [Wheel A]", and the same
            // string is put in the builder's lookup table so the label can be mapped back to this
            // wheel.
            String nodename = "SternWheel" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading the model collapses the tree, which is why every row is expanded again
            // afterwards.
            model.reload();
            // getRowCount is re-read on each pass, so rows revealed by expanding a node are
            // expanded too, opening the whole tree.
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // After the reload, the path from the root to this node is scrolled into view and
            // selected, so the renamed node stays selected.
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
     * Collects drawable children: each crank, then each connecting rod, is added when its 2D level
     * is above -1, and its own drawable descendants are added after it.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        for (Crank child : m_cranks)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (ConnectingRod child : m_connectingrods)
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

    /**
     * Shows this wheel's attribute card, named by m_panelname, scrolled to the top, after
     * refreshing the colour choices so the card lists the current colour library.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // When the 2D panel is not adding points, selection flags are cleared and the edit stack
        // shows its "nothing selected" card; while points are being added, both are left as they
        // are.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * Rebuilds the colourwheel combo box from the colour library while keeping the item that was
     * selected before.
     */
    public void refreshDomains()
    {
        // The loading flag stays raised while the items are removed and re-added, since those
        // calls change the combo box selection; it is lowered only at the end.
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("colourwheel");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        // If the old selection is no longer in the library, this call leaves the first added
        // colour selected, as a non-editable JComboBox ignores items not in its list.
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Copies every field into its panel control by key, numbers as Double or Integer strings, for
     * both blade patterns whatever m_type is, so switching type in the panel shows the stored
     * values.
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
        // The name is also registered with the name server along with its text field.
        m_modelbuilder.m_componentnameserver.addName("SternWheel", m_name, txtfield);
        combobox = (JComboBox)m_attributecontrols.get("colourwheel");
        combobox.setSelectedItem(m_colourwheel);
        txtfield = (JTextField)m_attributecontrols.get("drivencomponents");
        txtfield.setText(m_drivencomponents);
        txtfield = (JTextField)m_attributecontrols.get("axleouterlength");
        txtfield.setText(Double.toString(m_axleouterlength));
        txtfield = (JTextField)m_attributecontrols.get("axlediameter");
        txtfield.setText(Double.toString(m_axlediameter));
        txtfield = (JTextField)m_attributecontrols.get("bottomoffset");
        txtfield.setText(Double.toString(m_bottomoffset));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        txtfield = (JTextField)m_attributecontrols.get("rotation");
        txtfield.setText(Double.toString(m_rotation));
        txtfield = (JTextField)m_attributecontrols.get("rotation_min");
        txtfield.setText(Double.toString(m_rotation_min));
        txtfield = (JTextField)m_attributecontrols.get("rotation_max");
        txtfield.setText(Double.toString(m_rotation_max));
        txtfield = (JTextField)m_attributecontrols.get("rotation_speed");
        txtfield.setText(Double.toString(m_rotation_speed));
        txtfield = (JTextField)m_attributecontrols.get("rotation_function");
        txtfield.setText(m_rotation_function);
        combobox = (JComboBox)m_attributecontrols.get("type");
        combobox.setSelectedItem(m_type);
        txtfield = (JTextField)m_attributecontrols.get("type_1numblades");
        txtfield.setText(Integer.toString(m_numblades));
        txtfield = (JTextField)m_attributecontrols.get("type_1bladeouterradius");
        txtfield.setText(Double.toString(m_bladeouterradius));
        txtfield = (JTextField)m_attributecontrols.get("type_1bladelength");
        txtfield.setText(Double.toString(m_bladelength));
        txtfield = (JTextField)m_attributecontrols.get("type_1bladewidth");
        txtfield.setText(Double.toString(m_bladewidth));
        txtfield = (JTextField)m_attributecontrols.get("type_1bladethickness");
        txtfield.setText(Double.toString(m_bladethickness));
        txtfield = (JTextField)m_attributecontrols.get("type_1bladeaxleoffset");
        txtfield.setText(Double.toString(m_bladeaxleoffset));
        txtfield = (JTextField)m_attributecontrols.get("type_1radialstrutlength");
        txtfield.setText(Double.toString(m_radialstrutlength));
        txtfield = (JTextField)m_attributecontrols.get("type_1radialstrutwidth");
        txtfield.setText(Double.toString(m_radialstrutwidth));
        txtfield = (JTextField)m_attributecontrols.get("type_1radialstrutheight");
        txtfield.setText(Double.toString(m_radialstrutheight));
        txtfield = (JTextField)m_attributecontrols.get("type_1chordstrutlength");
        txtfield.setText(Double.toString(m_chordstrutlength));
        txtfield = (JTextField)m_attributecontrols.get("type_1chordstrutwidth");
        txtfield.setText(Double.toString(m_chordstrutwidth));
        txtfield = (JTextField)m_attributecontrols.get("type_1chordstrutheight");
        txtfield.setText(Double.toString(m_chordstrutheight));
        txtfield = (JTextField)m_attributecontrols.get("type_2numblades2");
        txtfield.setText(Integer.toString(m_numblades2));
        txtfield = (JTextField)m_attributecontrols.get("type_2bladelength2");
        txtfield.setText(Double.toString(m_bladelength2));
        txtfield = (JTextField)m_attributecontrols.get("type_2bladewidth2");
        txtfield.setText(Double.toString(m_bladewidth2));
        txtfield = (JTextField)m_attributecontrols.get("type_2bladethickness2");
        txtfield.setText(Double.toString(m_bladethickness2));
    }

    /**
     * Reads the panel back into the fields in a fixed order; the first number that fails to parse
     * stops the save, so fields before it keep their new values and fields after it keep their old
     * ones.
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
        // setName may refresh the tree; the field is then set back to the stored name.
        setName(txtname.getText());
        txtname.setText(m_name);
        m_colourwheel = (String)((JComboBox)m_attributecontrols.get("colourwheel")).getSelectedItem();
        m_drivencomponents = ((JTextField)m_attributecontrols.get("drivencomponents")).getText();
        JTextField txtaxleouterlength = (JTextField)m_attributecontrols.get("axleouterlength");
        // A failed parse focuses and selects the bad field and reports that a decimal number is
        // expected before returning; each numeric field below follows the same pattern.
        try{dvalue = Double.parseDouble(txtaxleouterlength.getText());}
        catch (NumberFormatException e)
        {
            txtaxleouterlength.requestFocusInWindow();
            txtaxleouterlength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_axleouterlength = dvalue;
        JTextField txtaxlediameter = (JTextField)m_attributecontrols.get("axlediameter");
        try{dvalue = Double.parseDouble(txtaxlediameter.getText());}
        catch (NumberFormatException e)
        {
            txtaxlediameter.requestFocusInWindow();
            txtaxlediameter.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_axlediameter = dvalue;
        JTextField txtbottomoffset = (JTextField)m_attributecontrols.get("bottomoffset");
        try{dvalue = Double.parseDouble(txtbottomoffset.getText());}
        catch (NumberFormatException e)
        {
            txtbottomoffset.requestFocusInWindow();
            txtbottomoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bottomoffset = dvalue;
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
        JTextField txtrotation_speed = (JTextField)m_attributecontrols.get("rotation_speed");
        try{dvalue = Double.parseDouble(txtrotation_speed.getText());}
        catch (NumberFormatException e)
        {
            txtrotation_speed.requestFocusInWindow();
            txtrotation_speed.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotation_speed = dvalue;
        // The rotation function is taken as free text with no check against a list of function
        // names.
        m_rotation_function = ((JTextField)m_attributecontrols.get("rotation_function")).getText();
        // m_type is stored before the blade fields are read, so a later parse failure still leaves
        // the new type saved.
        m_type = (String)((JComboBox)m_attributecontrols.get("type")).getSelectedItem();
        // Only the pattern-1 fields are read for this type; the pattern-2 fields stay as they
        // were.
        if (m_type.equals("blade pattern 1"))
        {
            JTextField txttype_1numblades = (JTextField)m_attributecontrols.get("type_1numblades");
            // Blade counts use Integer.parseInt, so text such as "12.0" fails and is reported as
            // needing a whole number.
            try{ivalue = Integer.parseInt(txttype_1numblades.getText());}
            catch (NumberFormatException e)
            {
                txttype_1numblades.requestFocusInWindow();
                txttype_1numblades.selectAll();
                m_modelbuilder.reportAttributeTypeError("whole number");
                return;
            }
            m_numblades = ivalue;
            JTextField txttype_1bladeouterradius = (JTextField)m_attributecontrols.get("type_1bladeouterradius");
            try{dvalue = Double.parseDouble(txttype_1bladeouterradius.getText());}
            catch (NumberFormatException e)
            {
                txttype_1bladeouterradius.requestFocusInWindow();
                txttype_1bladeouterradius.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladeouterradius = dvalue;
            JTextField txttype_1bladelength = (JTextField)m_attributecontrols.get("type_1bladelength");
            try{dvalue = Double.parseDouble(txttype_1bladelength.getText());}
            catch (NumberFormatException e)
            {
                txttype_1bladelength.requestFocusInWindow();
                txttype_1bladelength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladelength = dvalue;
            JTextField txttype_1bladewidth = (JTextField)m_attributecontrols.get("type_1bladewidth");
            try{dvalue = Double.parseDouble(txttype_1bladewidth.getText());}
            catch (NumberFormatException e)
            {
                txttype_1bladewidth.requestFocusInWindow();
                txttype_1bladewidth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladewidth = dvalue;
            JTextField txttype_1bladethickness = (JTextField)m_attributecontrols.get("type_1bladethickness");
            try{dvalue = Double.parseDouble(txttype_1bladethickness.getText());}
            catch (NumberFormatException e)
            {
                txttype_1bladethickness.requestFocusInWindow();
                txttype_1bladethickness.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladethickness = dvalue;
            JTextField txttype_1bladeaxleoffset = (JTextField)m_attributecontrols.get("type_1bladeaxleoffset");
            try{dvalue = Double.parseDouble(txttype_1bladeaxleoffset.getText());}
            catch (NumberFormatException e)
            {
                txttype_1bladeaxleoffset.requestFocusInWindow();
                txttype_1bladeaxleoffset.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladeaxleoffset = dvalue;
            JTextField txttype_1radialstrutlength = (JTextField)m_attributecontrols.get("type_1radialstrutlength");
            try{dvalue = Double.parseDouble(txttype_1radialstrutlength.getText());}
            catch (NumberFormatException e)
            {
                txttype_1radialstrutlength.requestFocusInWindow();
                txttype_1radialstrutlength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_radialstrutlength = dvalue;
            JTextField txttype_1radialstrutwidth = (JTextField)m_attributecontrols.get("type_1radialstrutwidth");
            try{dvalue = Double.parseDouble(txttype_1radialstrutwidth.getText());}
            catch (NumberFormatException e)
            {
                txttype_1radialstrutwidth.requestFocusInWindow();
                txttype_1radialstrutwidth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_radialstrutwidth = dvalue;
            JTextField txttype_1radialstrutheight = (JTextField)m_attributecontrols.get("type_1radialstrutheight");
            try{dvalue = Double.parseDouble(txttype_1radialstrutheight.getText());}
            catch (NumberFormatException e)
            {
                txttype_1radialstrutheight.requestFocusInWindow();
                txttype_1radialstrutheight.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_radialstrutheight = dvalue;
            JTextField txttype_1chordstrutlength = (JTextField)m_attributecontrols.get("type_1chordstrutlength");
            try{dvalue = Double.parseDouble(txttype_1chordstrutlength.getText());}
            catch (NumberFormatException e)
            {
                txttype_1chordstrutlength.requestFocusInWindow();
                txttype_1chordstrutlength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_chordstrutlength = dvalue;
            JTextField txttype_1chordstrutwidth = (JTextField)m_attributecontrols.get("type_1chordstrutwidth");
            try{dvalue = Double.parseDouble(txttype_1chordstrutwidth.getText());}
            catch (NumberFormatException e)
            {
                txttype_1chordstrutwidth.requestFocusInWindow();
                txttype_1chordstrutwidth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_chordstrutwidth = dvalue;
            JTextField txttype_1chordstrutheight = (JTextField)m_attributecontrols.get("type_1chordstrutheight");
            try{dvalue = Double.parseDouble(txttype_1chordstrutheight.getText());}
            catch (NumberFormatException e)
            {
                txttype_1chordstrutheight.requestFocusInWindow();
                txttype_1chordstrutheight.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_chordstrutheight = dvalue;
        }
        // Checked separately rather than as an else, so a type matching neither string reads no
        // blade fields at all.
        if (m_type.equals("blade pattern 2"))
        {
            JTextField txttype_2numblades2 = (JTextField)m_attributecontrols.get("type_2numblades2");
            // Same whole-number rule as the pattern-1 count: "10" is accepted, "10.5" stops the
            // save.
            try{ivalue = Integer.parseInt(txttype_2numblades2.getText());}
            catch (NumberFormatException e)
            {
                txttype_2numblades2.requestFocusInWindow();
                txttype_2numblades2.selectAll();
                m_modelbuilder.reportAttributeTypeError("whole number");
                return;
            }
            m_numblades2 = ivalue;
            JTextField txttype_2bladelength2 = (JTextField)m_attributecontrols.get("type_2bladelength2");
            try{dvalue = Double.parseDouble(txttype_2bladelength2.getText());}
            catch (NumberFormatException e)
            {
                txttype_2bladelength2.requestFocusInWindow();
                txttype_2bladelength2.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladelength2 = dvalue;
            JTextField txttype_2bladewidth2 = (JTextField)m_attributecontrols.get("type_2bladewidth2");
            try{dvalue = Double.parseDouble(txttype_2bladewidth2.getText());}
            catch (NumberFormatException e)
            {
                txttype_2bladewidth2.requestFocusInWindow();
                txttype_2bladewidth2.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladewidth2 = dvalue;
            JTextField txttype_2bladethickness2 = (JTextField)m_attributecontrols.get("type_2bladethickness2");
            // This is the last field read; when it parses, every field for the selected pattern
            // has been saved.
            try{dvalue = Double.parseDouble(txttype_2bladethickness2.getText());}
            catch (NumberFormatException e)
            {
                txttype_2bladethickness2.requestFocusInWindow();
                txttype_2bladethickness2.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_bladethickness2 = dvalue;
        }
    }
}
