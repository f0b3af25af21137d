/*
 * The Main Attributes component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds the steamer's tuning values, which are plain doubles plus one colour name, and moves them
 * between its fields and a panel of Swing controls. initialiseFromDefaults fills the fields,
 * updateGUI writes them into the controls, saveFromGUI reads them back with validation, and
 * deepCopy clones them into a fresh registered instance. It has no 2D shape, so its drawing and
 * point-editing overrides do nothing.
 */
public class MainAttributes extends BuilderComponent
{
    /**
     * Cast from the JModelPanel passed to the constructor and used for naming, tree updates, panel
     * switching and error reports. Only the constructor checks it for null; every other method
     * that uses it assumes it is set.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Counts constructor calls over the life of the class, so copies made by deepCopy are counted
     * too; nothing in this class lowers it.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<MainAttributes> m_mainattributess = new ArrayList<MainAttributes>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "name" and "aTurnRadCurvature" to their Swing controls.
     * updateGUI and saveFromGUI look controls up by these exact keys and cast them, so the table
     * must be filled before either runs; a missing key yields null and the next setText or getText
     * throws.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Not set here; deepCopy leaves the copy's reference null.
     */
    SternWheelerPaddleSteamer m_sternwheelerpaddlesteamer;
    /**
     * Each editable attribute from here down has a default in initialiseFromDefaults, a control in
     * m_attributecontrols under its name without the m_ prefix, and a copy step in deepCopy.
     */
    public double m_aTurnRadCurvature;
    public double m_bTurnRadCurvature;
    public double m_cTurnRadCurvature;
    /**
     * Kept as a colour name rather than a Color; saveFromGUI stores whatever item the smokecolour
     * combo has selected, which is null if nothing is selected.
     */
    public String m_smokecolour;
    public double m_bowwaveoffset;
    public double m_bowwavemaxheight;
    public double m_bowwavemaxwidth;
    public double m_bowwavemaxlength;
    public double m_aWindRoll;
    public double m_aRollAngleMax;
    public double m_bRollAngleMax;
    public double m_speedrollangle;
    public double m_accrollangle;
    public double m_rotacc;
    public double m_rotdec;
    public double m_aShipRotation;
    public double m_acc;
    public double m_dec;
    public double m_bShipRotation;
    public double m_aTimeToPauseInRotation;
    public double m_bTimeToPauseInRotation;
    public double m_wheelrotationspeedfactor;
    public double m_effectivebeam;

    public MainAttributes(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        // Level -1 keeps this component out of draw lists built by parents that add only children
        // with m_level2D above -1, as Mast.getDraw2DList does.
        m_level2D = -1;
        // With a null builder the selected-outline width and class-server registration are
        // skipped, but the drawing defaults below are still set.
        if (m_modelbuilder != null)
        {
            // The selected outline is three times the builder's selected stroke width, so a
            // builder width of 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Every construction with a builder registers here, including the one inside deepCopy.
            classserver.m_mainattributess.add(this);
        }
        m_infovariables = new Hashtable();
        // Entries 0 and 1 of the colour-name array are matched one to one by the Color array
        // below, which resolves each name through Colours.getColor, so the two arrays must change
        // together.
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        // A one-unit outline with butt caps and mitred joins, built from the thickness set on the
        // line above.
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Builds the copy through the constructor, so it is registered and counted, then copies every
     * attribute value. The source must have a non-null builder, because its name server is called.
     */
    public static MainAttributes deepCopy(MainAttributes oldmainattributes)
    {
        MainAttributes mainattributes = new MainAttributes(oldmainattributes.m_modelbuilder);
        mainattributes.m_projectdirectory = oldmainattributes.m_projectdirectory;
        // The name is not copied; the name server is asked for a fresh default name instead.
        mainattributes.m_name = oldmainattributes.m_modelbuilder.m_componentnameserver.getNewDefaultName("MainAttributes");
        // The copy gets its own point list, but addAll puts the same DoubleTriplet objects into
        // it, so changing a triplet in place affects both components.
        mainattributes.m_newpoints.addAll(oldmainattributes.m_newpoints);
        mainattributes.m_aTurnRadCurvature = oldmainattributes.m_aTurnRadCurvature;
        mainattributes.m_bTurnRadCurvature = oldmainattributes.m_bTurnRadCurvature;
        mainattributes.m_cTurnRadCurvature = oldmainattributes.m_cTurnRadCurvature;
        // Strings are immutable, so sharing the colour name with the source is enough.
        mainattributes.m_smokecolour = oldmainattributes.m_smokecolour;
        mainattributes.m_bowwaveoffset = oldmainattributes.m_bowwaveoffset;
        mainattributes.m_bowwavemaxheight = oldmainattributes.m_bowwavemaxheight;
        mainattributes.m_bowwavemaxwidth = oldmainattributes.m_bowwavemaxwidth;
        mainattributes.m_bowwavemaxlength = oldmainattributes.m_bowwavemaxlength;
        mainattributes.m_aWindRoll = oldmainattributes.m_aWindRoll;
        mainattributes.m_aRollAngleMax = oldmainattributes.m_aRollAngleMax;
        mainattributes.m_bRollAngleMax = oldmainattributes.m_bRollAngleMax;
        mainattributes.m_speedrollangle = oldmainattributes.m_speedrollangle;
        mainattributes.m_accrollangle = oldmainattributes.m_accrollangle;
        mainattributes.m_rotacc = oldmainattributes.m_rotacc;
        mainattributes.m_rotdec = oldmainattributes.m_rotdec;
        mainattributes.m_aShipRotation = oldmainattributes.m_aShipRotation;
        mainattributes.m_acc = oldmainattributes.m_acc;
        mainattributes.m_dec = oldmainattributes.m_dec;
        mainattributes.m_bShipRotation = oldmainattributes.m_bShipRotation;
        mainattributes.m_aTimeToPauseInRotation = oldmainattributes.m_aTimeToPauseInRotation;
        mainattributes.m_bTimeToPauseInRotation = oldmainattributes.m_bTimeToPauseInRotation;
        mainattributes.m_wheelrotationspeedfactor = oldmainattributes.m_wheelrotationspeedfactor;
        mainattributes.m_effectivebeam = oldmainattributes.m_effectivebeam;
        return mainattributes;
    }

    /**
     * Sets the name and every attribute to its starting value but touches no control, so updateGUI
     * must run afterwards for the panel to show them.
     */
    public void initialiseFromDefaults()
    {
        // Needs a non-null builder, since the name comes from its name server.
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("MainAttributes");
        m_aTurnRadCurvature = 0.5;
        m_bTurnRadCurvature = 0.2;
        m_cTurnRadCurvature = 0.1;
        // For updateGUI's combo box to show this value, it has to match one of the combo's items.
        m_smokecolour = "dark grey";
        m_bowwaveoffset = 2.0;
        m_bowwavemaxheight = 1.0;
        m_bowwavemaxwidth = 4.0;
        m_bowwavemaxlength = 20.0;
        m_aWindRoll = 0.1;
        m_aRollAngleMax = 3.0;
        m_bRollAngleMax = 1.0;
        m_speedrollangle = 0.5;
        m_accrollangle = 0.5;
        m_rotacc = 0.2;
        m_rotdec = 0.3;
        m_aShipRotation = 0.5;
        m_acc = 0.1;
        m_dec = 0.2;
        m_bShipRotation = 0.5;
        m_aTimeToPauseInRotation = 1.0;
        m_bTimeToPauseInRotation = 2.0;
        m_wheelrotationspeedfactor = 1.0;
        m_effectivebeam = 30.0;
    }

    /**
     * The field is stored first, so it changes even when the tree is left alone below.
     */
    public void setName(String name)
    {
        m_name = name;
        // While the builder replays undo or redo, or when it has not flagged a name change, only
        // the field is updated and the tree keeps its old label.
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The label has the form "MainAttributes [name]"; for the name Main1 it is
            // "MainAttributes [Main1]". That label becomes a key in m_treelookup pointing back to
            // this component.
            String nodename = "MainAttributes" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload tells the tree its whole structure changed, which collapses expanded nodes,
            // so the loop below expands them again.
            model.reload();
            // getRowCount is read on every pass, and expanding a row inserts its children as new
            // rows after it. Nested nodes are therefore reached too, and the whole tree ends up
            // expanded.
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The path from the root to this node is scrolled into view and selected, so the
            // renamed component stays highlighted after the reload.
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    /**
     * Draws nothing, since this component has no 2D shape.
     */
    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
    }

    /**
     * Adds nothing, as this component has no children to contribute.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
    }

    /**
     * Ignores the given points; there are none to set up.
     */
    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    /**
     * Ignores the drag, since there is no point to move.
     */
    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    /**
     * Shows this component's attribute card, named by m_panelname and scrolled to its top, after
     * refreshing any control domains.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While the 2D panel is adding points, the current selection flags and edit card are kept.
        // Otherwise the flags are cleared and the edit stack shows its nothing-selected card.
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

    @Override
    public void updateGUI()
    {
        JTextField txtfield = null;
        JComboBox combobox = null;
        JCheckBox checkbox = null;
        JTable table = null;
        DefaultTableModel model = null;
        // A key missing from m_attributecontrols gives null here and a NullPointerException at
        // setText.
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        // Registers the name and its text field with the builder's name server under the type
        // MainAttributes.
        m_modelbuilder.m_componentnameserver.addName("MainAttributes", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("aTurnRadCurvature");
        // Double.toString writes a form that Double.parseDouble reads back to the same value, so
        // 0.5 becomes "0.5" and 30.0 becomes "30.0". A save straight after this update leaves
        // every number unchanged.
        txtfield.setText(Double.toString(m_aTurnRadCurvature));
        txtfield = (JTextField)m_attributecontrols.get("bTurnRadCurvature");
        txtfield.setText(Double.toString(m_bTurnRadCurvature));
        txtfield = (JTextField)m_attributecontrols.get("cTurnRadCurvature");
        txtfield.setText(Double.toString(m_cTurnRadCurvature));
        combobox = (JComboBox)m_attributecontrols.get("smokecolour");
        combobox.setSelectedItem(m_smokecolour);
        txtfield = (JTextField)m_attributecontrols.get("bowwaveoffset");
        txtfield.setText(Double.toString(m_bowwaveoffset));
        txtfield = (JTextField)m_attributecontrols.get("bowwavemaxheight");
        txtfield.setText(Double.toString(m_bowwavemaxheight));
        txtfield = (JTextField)m_attributecontrols.get("bowwavemaxwidth");
        txtfield.setText(Double.toString(m_bowwavemaxwidth));
        txtfield = (JTextField)m_attributecontrols.get("bowwavemaxlength");
        txtfield.setText(Double.toString(m_bowwavemaxlength));
        txtfield = (JTextField)m_attributecontrols.get("aWindRoll");
        txtfield.setText(Double.toString(m_aWindRoll));
        txtfield = (JTextField)m_attributecontrols.get("aRollAngleMax");
        txtfield.setText(Double.toString(m_aRollAngleMax));
        txtfield = (JTextField)m_attributecontrols.get("bRollAngleMax");
        txtfield.setText(Double.toString(m_bRollAngleMax));
        txtfield = (JTextField)m_attributecontrols.get("speedrollangle");
        txtfield.setText(Double.toString(m_speedrollangle));
        txtfield = (JTextField)m_attributecontrols.get("accrollangle");
        txtfield.setText(Double.toString(m_accrollangle));
        txtfield = (JTextField)m_attributecontrols.get("rotacc");
        txtfield.setText(Double.toString(m_rotacc));
        txtfield = (JTextField)m_attributecontrols.get("rotdec");
        txtfield.setText(Double.toString(m_rotdec));
        txtfield = (JTextField)m_attributecontrols.get("aShipRotation");
        txtfield.setText(Double.toString(m_aShipRotation));
        txtfield = (JTextField)m_attributecontrols.get("acc");
        txtfield.setText(Double.toString(m_acc));
        txtfield = (JTextField)m_attributecontrols.get("dec");
        txtfield.setText(Double.toString(m_dec));
        txtfield = (JTextField)m_attributecontrols.get("bShipRotation");
        txtfield.setText(Double.toString(m_bShipRotation));
        txtfield = (JTextField)m_attributecontrols.get("aTimeToPauseInRotation");
        txtfield.setText(Double.toString(m_aTimeToPauseInRotation));
        txtfield = (JTextField)m_attributecontrols.get("bTimeToPauseInRotation");
        txtfield.setText(Double.toString(m_bTimeToPauseInRotation));
        txtfield = (JTextField)m_attributecontrols.get("wheelrotationspeedfactor");
        txtfield.setText(Double.toString(m_wheelrotationspeedfactor));
        txtfield = (JTextField)m_attributecontrols.get("effectivebeam");
        txtfield.setText(Double.toString(m_effectivebeam));
    }

    /**
     * Reads the controls back in a fixed order: name, the three curvature values, smoke colour,
     * then the remaining numbers. Each field is written as soon as its text parses.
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
        // setName may relabel and reselect the tree node; the text field is then rewritten with
        // the stored name.
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txtaTurnRadCurvature = (JTextField)m_attributecontrols.get("aTurnRadCurvature");
        // parseDouble ignores leading and trailing whitespace and accepts forms such as "1e3",
        // "NaN" and "Infinity". Empty text or "2,5" throws NumberFormatException.
        try{dvalue = Double.parseDouble(txtaTurnRadCurvature.getText());}
        catch (NumberFormatException e)
        {
            txtaTurnRadCurvature.requestFocusInWindow();
            txtaTurnRadCurvature.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        // dvalue is reused for every field, but each assignment follows its own successful parse,
        // so a value from one field is never stored under another.
        m_aTurnRadCurvature = dvalue;
        JTextField txtbTurnRadCurvature = (JTextField)m_attributecontrols.get("bTurnRadCurvature");
        try{dvalue = Double.parseDouble(txtbTurnRadCurvature.getText());}
        catch (NumberFormatException e)
        {
            txtbTurnRadCurvature.requestFocusInWindow();
            txtbTurnRadCurvature.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bTurnRadCurvature = dvalue;
        JTextField txtcTurnRadCurvature = (JTextField)m_attributecontrols.get("cTurnRadCurvature");
        try{dvalue = Double.parseDouble(txtcTurnRadCurvature.getText());}
        catch (NumberFormatException e)
        {
            txtcTurnRadCurvature.requestFocusInWindow();
            txtcTurnRadCurvature.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_cTurnRadCurvature = dvalue;
        // The colour is saved without any check, so a failure in a later numeric field still
        // leaves the new colour stored.
        m_smokecolour = (String)((JComboBox)m_attributecontrols.get("smokecolour")).getSelectedItem();
        JTextField txtbowwaveoffset = (JTextField)m_attributecontrols.get("bowwaveoffset");
        // Example of a partial save: if this field holds "2,5", the name, the three curvature
        // values and the smoke colour are already stored. This field gets focus, and every field
        // from here to effectivebeam keeps its previous value.
        try{dvalue = Double.parseDouble(txtbowwaveoffset.getText());}
        catch (NumberFormatException e)
        {
            txtbowwaveoffset.requestFocusInWindow();
            txtbowwaveoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bowwaveoffset = dvalue;
        JTextField txtbowwavemaxheight = (JTextField)m_attributecontrols.get("bowwavemaxheight");
        try{dvalue = Double.parseDouble(txtbowwavemaxheight.getText());}
        catch (NumberFormatException e)
        {
            txtbowwavemaxheight.requestFocusInWindow();
            txtbowwavemaxheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bowwavemaxheight = dvalue;
        JTextField txtbowwavemaxwidth = (JTextField)m_attributecontrols.get("bowwavemaxwidth");
        try{dvalue = Double.parseDouble(txtbowwavemaxwidth.getText());}
        catch (NumberFormatException e)
        {
            txtbowwavemaxwidth.requestFocusInWindow();
            txtbowwavemaxwidth.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bowwavemaxwidth = dvalue;
        JTextField txtbowwavemaxlength = (JTextField)m_attributecontrols.get("bowwavemaxlength");
        // A negative or zero length parses as readily as any other number; no range is enforced
        // here or for the other values.
        try{dvalue = Double.parseDouble(txtbowwavemaxlength.getText());}
        catch (NumberFormatException e)
        {
            txtbowwavemaxlength.requestFocusInWindow();
            txtbowwavemaxlength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bowwavemaxlength = dvalue;
        JTextField txtaWindRoll = (JTextField)m_attributecontrols.get("aWindRoll");
        try{dvalue = Double.parseDouble(txtaWindRoll.getText());}
        catch (NumberFormatException e)
        {
            txtaWindRoll.requestFocusInWindow();
            txtaWindRoll.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_aWindRoll = dvalue;
        JTextField txtaRollAngleMax = (JTextField)m_attributecontrols.get("aRollAngleMax");
        try{dvalue = Double.parseDouble(txtaRollAngleMax.getText());}
        catch (NumberFormatException e)
        {
            txtaRollAngleMax.requestFocusInWindow();
            txtaRollAngleMax.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_aRollAngleMax = dvalue;
        JTextField txtbRollAngleMax = (JTextField)m_attributecontrols.get("bRollAngleMax");
        try{dvalue = Double.parseDouble(txtbRollAngleMax.getText());}
        catch (NumberFormatException e)
        {
            txtbRollAngleMax.requestFocusInWindow();
            txtbRollAngleMax.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bRollAngleMax = dvalue;
        JTextField txtspeedrollangle = (JTextField)m_attributecontrols.get("speedrollangle");
        try{dvalue = Double.parseDouble(txtspeedrollangle.getText());}
        catch (NumberFormatException e)
        {
            txtspeedrollangle.requestFocusInWindow();
            txtspeedrollangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_speedrollangle = dvalue;
        JTextField txtaccrollangle = (JTextField)m_attributecontrols.get("accrollangle");
        try{dvalue = Double.parseDouble(txtaccrollangle.getText());}
        catch (NumberFormatException e)
        {
            txtaccrollangle.requestFocusInWindow();
            txtaccrollangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_accrollangle = dvalue;
        JTextField txtrotacc = (JTextField)m_attributecontrols.get("rotacc");
        try{dvalue = Double.parseDouble(txtrotacc.getText());}
        catch (NumberFormatException e)
        {
            txtrotacc.requestFocusInWindow();
            txtrotacc.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotacc = dvalue;
        JTextField txtrotdec = (JTextField)m_attributecontrols.get("rotdec");
        try{dvalue = Double.parseDouble(txtrotdec.getText());}
        catch (NumberFormatException e)
        {
            txtrotdec.requestFocusInWindow();
            txtrotdec.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rotdec = dvalue;
        JTextField txtaShipRotation = (JTextField)m_attributecontrols.get("aShipRotation");
        try{dvalue = Double.parseDouble(txtaShipRotation.getText());}
        catch (NumberFormatException e)
        {
            txtaShipRotation.requestFocusInWindow();
            txtaShipRotation.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_aShipRotation = dvalue;
        JTextField txtacc = (JTextField)m_attributecontrols.get("acc");
        try{dvalue = Double.parseDouble(txtacc.getText());}
        catch (NumberFormatException e)
        {
            txtacc.requestFocusInWindow();
            txtacc.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_acc = dvalue;
        JTextField txtdec = (JTextField)m_attributecontrols.get("dec");
        try{dvalue = Double.parseDouble(txtdec.getText());}
        catch (NumberFormatException e)
        {
            txtdec.requestFocusInWindow();
            txtdec.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_dec = dvalue;
        JTextField txtbShipRotation = (JTextField)m_attributecontrols.get("bShipRotation");
        try{dvalue = Double.parseDouble(txtbShipRotation.getText());}
        catch (NumberFormatException e)
        {
            txtbShipRotation.requestFocusInWindow();
            txtbShipRotation.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bShipRotation = dvalue;
        JTextField txtaTimeToPauseInRotation = (JTextField)m_attributecontrols.get("aTimeToPauseInRotation");
        // Like the rest, this time value is stored exactly as typed, with no unit conversion.
        try{dvalue = Double.parseDouble(txtaTimeToPauseInRotation.getText());}
        catch (NumberFormatException e)
        {
            txtaTimeToPauseInRotation.requestFocusInWindow();
            txtaTimeToPauseInRotation.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_aTimeToPauseInRotation = dvalue;
        JTextField txtbTimeToPauseInRotation = (JTextField)m_attributecontrols.get("bTimeToPauseInRotation");
        try{dvalue = Double.parseDouble(txtbTimeToPauseInRotation.getText());}
        catch (NumberFormatException e)
        {
            txtbTimeToPauseInRotation.requestFocusInWindow();
            txtbTimeToPauseInRotation.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bTimeToPauseInRotation = dvalue;
        JTextField txtwheelrotationspeedfactor = (JTextField)m_attributecontrols.get("wheelrotationspeedfactor");
        try{dvalue = Double.parseDouble(txtwheelrotationspeedfactor.getText());}
        catch (NumberFormatException e)
        {
            txtwheelrotationspeedfactor.requestFocusInWindow();
            txtwheelrotationspeedfactor.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_wheelrotationspeedfactor = dvalue;
        JTextField txteffectivebeam = (JTextField)m_attributecontrols.get("effectivebeam");
        try{dvalue = Double.parseDouble(txteffectivebeam.getText());}
        catch (NumberFormatException e)
        {
            txteffectivebeam.requestFocusInWindow();
            txteffectivebeam.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        // This is the last field, so reaching here means every control parsed and all attributes
        // now match the panel.
        m_effectivebeam = dvalue;
    }
}
