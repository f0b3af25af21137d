/*
 * The Hull component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds one hull's dimensions, colours and keel settings, and owns its child parts: an optional
 * bow, stern, rudder and stern-wheel assembly, plus lists of viewpoints, superstructures, funnels,
 * masts and named locations, each pointing back through m_hull. A new hull is filled either by
 * initialiseFromDefaults, which builds one of every child, or by deepCopy, which copies every
 * value and recursively copies the children under a fresh default name. getSubcomponents and
 * getDraw2DList walk the children in one fixed order for the builder's tree and 2D view. updateGUI
 * pushes the fields into the controls held in m_attributecontrols, and saveFromGUI reads them
 * back, stopping at the first number that fails to parse. refreshDomains reloads the colour lists
 * and is called by selectComponent before the attribute card is shown.
 */
public class Hull extends BuilderComponent
{
    /**
     * Cast from the panel given to the constructor, which accepts null. Apart from the
     * constructor, methods such as deepCopy, initialiseFromDefaults, setName, selectComponent and
     * the GUI methods use it without a check, so they need a real builder.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Raised by one on every constructor call, including the one deepCopy makes for each copy.
     * Nothing in this class lowers it.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Hull> m_hulls = new ArrayList<Hull>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "name", "type", "length" and "keelcolour" to their Swing
     * controls. Lookups are cast to JTextField, JComboBox or JCheckBox, so a missing key gives a
     * NullPointerException and a control of another type gives a ClassCastException.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    SternWheelerPaddleSteamer m_sternwheelerpaddlesteamer;
    /**
     * The four single children may be null. deepCopy, getSubcomponents and getDraw2DList skip a
     * null one, and the matching addNew method replaces whatever is held.
     */
    public Bow m_bow;
    public Stern m_stern;
    public Rudder m_rudder;
    public SternWheelAssembly m_sternwheelassembly;
    /**
     * List children are kept in insertion order. That order is preserved by deepCopy and by both
     * tree walks.
     */
    public ArrayList<Viewpoint> m_viewpoints = new ArrayList<Viewpoint>();
    public ArrayList<Superstructure> m_superstructures = new ArrayList<Superstructure>();
    public ArrayList<Funnel> m_funnels = new ArrayList<Funnel>();
    public ArrayList<Mast> m_masts = new ArrayList<Mast>();
    public ArrayList<NamedLocationHull> m_namedlocationhulls = new ArrayList<NamedLocationHull>();
    /**
     * Defaults to "sternwheeler" and is otherwise taken from the "type" combo box.
     */
    public String m_type;
    /**
     * The only integer attribute. It is parsed with Integer.parseInt, so "20.0" is rejected.
     */
    public int m_resolution;
    /**
     * Length sets the x extent and beam the y extent of the outline drawn in drawGeometry2D.
     * saveFromGUI places no range check on them or on the other sizes.
     */
    public double m_length;
    public double m_beam;
    public double m_draught;
    public double m_freeboard;
    public double m_bowframeheightabovefreeboard;
    public double m_sternframeheightabovefreeboard;
    public double m_wallthickness;
    public double m_wallheight;
    /**
     * Colour names are meant to match the Colours library names that refreshDomains loads into the
     * four colour combo boxes.
     */
    public String m_colourhullbottom;
    public String m_colourhullside;
    public String m_colourhulldeck;
    public boolean m_keelexternal;
    public String m_keelcolour;
    public double m_keelheight;
    public double m_keelwidth;
    public double m_keellength;
    public double m_keelframe0offset;

    /**
     * Passing a panel that is not a SternWheelerPaddleSteamerBuilder makes the cast throw
     * ClassCastException, while null passes the cast and skips the builder-dependent setup.
     */
    public Hull(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        // A level of 0 passes the "> -1" test in a parent's getDraw2DList, so a new hull is listed
        // for drawing.
        m_level2D = 0;
        if (m_modelbuilder != null)
        {
            // The highlight thickness is three times the builder's selected stroke, so a stroke of
            // 2.0 gives 6.0.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Each constructed hull, deepCopy results included, is appended to the class server's
            // hull list.
            classserver.m_hulls.add(this);
        }
        m_infovariables = new Hashtable();
        // Slot 0 is black and slot 1 grey. Each name is turned into a Color at once so drawing
        // need not look it up again.
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        // The stroke is one unit wide with butt caps and mitred joins.
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Only oldhull's fields are read. A copy is never given the old name but takes a new default
     * name from the name server, and m_newpoints gains the same DoubleTriplet references, so the
     * points are shared, not duplicated. Fields such as visibility, level and line styling are not
     * copied and keep the constructor's values.
     */
    public static Hull deepCopy(Hull oldhull)
    {
        Hull hull = new Hull(oldhull.m_modelbuilder);
        hull.m_projectdirectory = oldhull.m_projectdirectory;
        hull.m_name = oldhull.m_modelbuilder.m_componentnameserver.getNewDefaultName("Hull");
        hull.m_newpoints.addAll(oldhull.m_newpoints);
        hull.m_type = oldhull.m_type;
        hull.m_resolution = oldhull.m_resolution;
        hull.m_length = oldhull.m_length;
        hull.m_beam = oldhull.m_beam;
        hull.m_draught = oldhull.m_draught;
        hull.m_freeboard = oldhull.m_freeboard;
        hull.m_bowframeheightabovefreeboard = oldhull.m_bowframeheightabovefreeboard;
        hull.m_sternframeheightabovefreeboard = oldhull.m_sternframeheightabovefreeboard;
        hull.m_wallthickness = oldhull.m_wallthickness;
        hull.m_wallheight = oldhull.m_wallheight;
        hull.m_colourhullbottom = oldhull.m_colourhullbottom;
        hull.m_colourhullside = oldhull.m_colourhullside;
        hull.m_colourhulldeck = oldhull.m_colourhulldeck;
        hull.m_keelexternal = oldhull.m_keelexternal;
        hull.m_keelcolour = oldhull.m_keelcolour;
        hull.m_keelheight = oldhull.m_keelheight;
        hull.m_keelwidth = oldhull.m_keelwidth;
        hull.m_keellength = oldhull.m_keellength;
        hull.m_keelframe0offset = oldhull.m_keelframe0offset;
        // Each present child is copied with its own deepCopy and then pointed at the new hull, so
        // the copy's children refer to the copy whatever the child's deepCopy left in m_hull.
        if (oldhull.m_bow != null)
        {
            hull.m_bow = Bow.deepCopy(oldhull.m_bow);
            hull.m_bow.m_hull = hull;
        }
        if (oldhull.m_stern != null)
        {
            hull.m_stern = Stern.deepCopy(oldhull.m_stern);
            hull.m_stern.m_hull = hull;
        }
        if (oldhull.m_rudder != null)
        {
            hull.m_rudder = Rudder.deepCopy(oldhull.m_rudder);
            hull.m_rudder.m_hull = hull;
        }
        if (oldhull.m_sternwheelassembly != null)
        {
            hull.m_sternwheelassembly = SternWheelAssembly.deepCopy(oldhull.m_sternwheelassembly);
            hull.m_sternwheelassembly.m_hull = hull;
        }
        // Each list is copied element by element in order. An empty list stays empty in the copy.
        for (Viewpoint oldchild : oldhull.m_viewpoints)
        {
            Viewpoint child = Viewpoint.deepCopy(oldchild);
            child.m_hull = hull;
            hull.m_viewpoints.add(child);
        }
        for (Superstructure oldchild : oldhull.m_superstructures)
        {
            Superstructure child = Superstructure.deepCopy(oldchild);
            child.m_hull = hull;
            hull.m_superstructures.add(child);
        }
        for (Funnel oldchild : oldhull.m_funnels)
        {
            Funnel child = Funnel.deepCopy(oldchild);
            child.m_hull = hull;
            hull.m_funnels.add(child);
        }
        for (Mast oldchild : oldhull.m_masts)
        {
            Mast child = Mast.deepCopy(oldchild);
            child.m_hull = hull;
            hull.m_masts.add(child);
        }
        for (NamedLocationHull oldchild : oldhull.m_namedlocationhulls)
        {
            NamedLocationHull child = NamedLocationHull.deepCopy(oldchild);
            child.m_hull = hull;
            hull.m_namedlocationhulls.add(child);
        }
        return hull;
    }

    /**
     * The lists are not cleared first, so calling this twice leaves two viewpoints,
     * superstructures, funnels, masts and named locations, while the single children are simply
     * replaced. Defaults include a 160 by 32 hull with draught 4 and freeboard 3.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Hull");
        m_type = "sternwheeler";
        m_resolution = 20;
        m_length = 160.0;
        m_beam = 32.0;
        m_draught = 4.0;
        m_freeboard = 3.0;
        m_bowframeheightabovefreeboard = 2.0;
        m_sternframeheightabovefreeboard = 1.0;
        m_wallthickness = 0.5;
        m_wallheight = 3.0;
        m_colourhullbottom = "dark red";
        m_colourhullside = "white";
        m_colourhulldeck = "light brown";
        m_keelexternal = false;
        m_keelcolour = "dark brown";
        m_keelheight = 1.0;
        m_keelwidth = 1.0;
        m_keellength = 150.0;
        m_keelframe0offset = 0.0;
        // Each child is built and initialised before being linked back through m_hull, then stored
        // on this hull.
        m_bow = new Bow(m_modelbuilder);
        m_bow.initialiseFromDefaults();
        m_bow.m_hull = this;
        m_stern = new Stern(m_modelbuilder);
        m_stern.initialiseFromDefaults();
        m_stern.m_hull = this;
        m_rudder = new Rudder(m_modelbuilder);
        m_rudder.initialiseFromDefaults();
        m_rudder.m_hull = this;
        m_sternwheelassembly = new SternWheelAssembly(m_modelbuilder);
        m_sternwheelassembly.initialiseFromDefaults();
        m_sternwheelassembly.m_hull = this;
        Viewpoint viewpoint = new Viewpoint(m_modelbuilder);
        viewpoint.initialiseFromDefaults();
        viewpoint.m_hull = this;
        m_viewpoints.add(viewpoint);
        Superstructure superstructure = new Superstructure(m_modelbuilder);
        superstructure.initialiseFromDefaults();
        superstructure.m_hull = this;
        m_superstructures.add(superstructure);
        Funnel funnel = new Funnel(m_modelbuilder);
        funnel.initialiseFromDefaults();
        funnel.m_hull = this;
        m_funnels.add(funnel);
        Mast mast = new Mast(m_modelbuilder);
        mast.initialiseFromDefaults();
        mast.m_hull = this;
        m_masts.add(mast);
        NamedLocationHull namedlocationhull = new NamedLocationHull(m_modelbuilder);
        namedlocationhull.initialiseFromDefaults();
        namedlocationhull.m_hull = this;
        m_namedlocationhulls.add(namedlocationhull);
    }

    /**
     * Sets the project directory before initialising the child and marks the child as new. The
     * builder's m_newcomponent then points at it, replacing any earlier new component. The
     * previous bow, if any, is dropped from this hull.
     */
    public void addNewBow()
    {
        Bow child = new Bow(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_bow = child;
    }

    /**
     * Same steps as addNewBow. Any existing stern is replaced.
     */
    public void addNewStern()
    {
        Stern child = new Stern(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_stern = child;
    }

    /**
     * Same steps as addNewBow. Any existing rudder is replaced.
     */
    public void addNewRudder()
    {
        Rudder child = new Rudder(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_rudder = child;
    }

    /**
     * Same steps as addNewBow. Any existing stern-wheel assembly is replaced.
     */
    public void addNewSternWheelAssembly()
    {
        SternWheelAssembly child = new SternWheelAssembly(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_sternwheelassembly = child;
    }

    /**
     * For list children the new one is appended, so earlier viewpoints stay. The same steps hold
     * for the superstructure, funnel, mast and named-location methods below.
     */
    public void addNewViewpoint()
    {
        Viewpoint child = new Viewpoint(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_viewpoints.add(child);
    }

    public void addNewSuperstructure()
    {
        Superstructure child = new Superstructure(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_superstructures.add(child);
    }

    public void addNewFunnel()
    {
        Funnel child = new Funnel(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_funnels.add(child);
    }

    public void addNewMast()
    {
        Mast child = new Mast(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_masts.add(child);
    }

    public void addNewNamedLocationHull()
    {
        NamedLocationHull child = new NamedLocationHull(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_hull = this;
        m_modelbuilder.m_newcomponent = child;
        m_namedlocationhulls.add(child);
    }

    /**
     * Appends only direct children, never grandchildren, to the caller's list without clearing it.
     * Singles come first (bow, stern, rudder, wheel assembly), then each list in turn.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        if (m_bow != null){subcomponents.add(m_bow);}
        if (m_stern != null){subcomponents.add(m_stern);}
        if (m_rudder != null){subcomponents.add(m_rudder);}
        if (m_sternwheelassembly != null){subcomponents.add(m_sternwheelassembly);}
        subcomponents.addAll(m_viewpoints);
        subcomponents.addAll(m_superstructures);
        subcomponents.addAll(m_funnels);
        subcomponents.addAll(m_masts);
        subcomponents.addAll(m_namedlocationhulls);
    }

    /**
     * m_name is always updated. The tree is left alone during undo or redo, or when the builder's
     * m_modifiedName flag is false.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // The node label wraps the name, so the name "Main" gives "Hull [Main]". This label is
            // also the key stored in the builder's m_treelookup.
            String nodename = "Hull" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading the model collapses the view. The loop then re-reads getRowCount on every
            // pass, so rows exposed by each expansion are expanded in turn and the whole tree ends
            // up open.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The path from root to this node is built so the renamed node can be scrolled into
            // view and selected.
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    /**
     * An invisible hull draws nothing. The UTM, pixel and image arguments are not used here.
     */
    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
        if (!m_isvisible){return;}
        // A five-point bow-pointed outline: with length 160 and beam 32 the points are (0,-16),
        // (128,-16), (160,0), (128,16) and (0,16), the tip sitting at full length on the centre
        // line.
        drawOutline2D(g2D, height, width, mag, centrex, centrey, new double[] {0.0, m_length*0.8, m_length, m_length*0.8, 0.0}, new double[] {-m_beam/2.0, -m_beam/2.0, 0.0, m_beam/2.0, m_beam/2.0});
    }

    /**
     * A depth-first walk in the same child order as getSubcomponents. A child is added only when
     * its m_level2D is above -1, but its descendants are visited either way. The hull itself is
     * never added here.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        if (m_bow != null)
        {
            if (m_bow.m_level2D > -1){draw2Dlist.add(m_bow);}
            m_bow.getDraw2DList(draw2Dlist);
        }
        if (m_stern != null)
        {
            if (m_stern.m_level2D > -1){draw2Dlist.add(m_stern);}
            m_stern.getDraw2DList(draw2Dlist);
        }
        if (m_rudder != null)
        {
            if (m_rudder.m_level2D > -1){draw2Dlist.add(m_rudder);}
            m_rudder.getDraw2DList(draw2Dlist);
        }
        if (m_sternwheelassembly != null)
        {
            if (m_sternwheelassembly.m_level2D > -1){draw2Dlist.add(m_sternwheelassembly);}
            m_sternwheelassembly.getDraw2DList(draw2Dlist);
        }
        for (Viewpoint child : m_viewpoints)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (Superstructure child : m_superstructures)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (Funnel child : m_funnels)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (Mast child : m_masts)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
        for (NamedLocationHull child : m_namedlocationhulls)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
    }

    /**
     * The body is empty, so the given points are ignored and the hull keeps no editable 2D points
     * of its own.
     */
    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    /**
     * The body is empty, so dragging a pixel point changes nothing on the hull.
     */
    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    @Override
    public void selectComponent()
    {
        // The colour lists are rebuilt before the attribute card named by m_panelname is shown,
        // and the scroll pane is reset to the top.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While the 2D panel is adding points, selection flags and the edit card are left alone.
        // Otherwise flags are cleared and the "Nothing selected" edit card is shown.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    public void refreshDomains()
    {
        // The builder's m_isLoadingGUI flag is set while the four colour boxes are rebuilt and
        // cleared at the end. An exception in between would leave it set.
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        // For each box the current choice is remembered, all items are removed, every library name
        // is re-added, and the choice is restored. The same four steps repeat for the side, deck
        // and keel colours.
        combobox = (JComboBox)m_attributecontrols.get("colourhullbottom");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("colourhullside");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("colourhulldeck");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("keelcolour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Writes every field into its control. Numbers are shown with Integer.toString or
     * Double.toString, so a length of 160.0 appears as "160.0".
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
        // The current name is registered with the name server together with its text field.
        m_modelbuilder.m_componentnameserver.addName("Hull", m_name, txtfield);
        combobox = (JComboBox)m_attributecontrols.get("type");
        combobox.setSelectedItem(m_type);
        txtfield = (JTextField)m_attributecontrols.get("resolution");
        txtfield.setText(Integer.toString(m_resolution));
        txtfield = (JTextField)m_attributecontrols.get("length");
        txtfield.setText(Double.toString(m_length));
        txtfield = (JTextField)m_attributecontrols.get("beam");
        txtfield.setText(Double.toString(m_beam));
        txtfield = (JTextField)m_attributecontrols.get("draught");
        txtfield.setText(Double.toString(m_draught));
        txtfield = (JTextField)m_attributecontrols.get("freeboard");
        txtfield.setText(Double.toString(m_freeboard));
        txtfield = (JTextField)m_attributecontrols.get("bowframeheightabovefreeboard");
        txtfield.setText(Double.toString(m_bowframeheightabovefreeboard));
        txtfield = (JTextField)m_attributecontrols.get("sternframeheightabovefreeboard");
        txtfield.setText(Double.toString(m_sternframeheightabovefreeboard));
        txtfield = (JTextField)m_attributecontrols.get("wallthickness");
        txtfield.setText(Double.toString(m_wallthickness));
        txtfield = (JTextField)m_attributecontrols.get("wallheight");
        txtfield.setText(Double.toString(m_wallheight));
        combobox = (JComboBox)m_attributecontrols.get("colourhullbottom");
        combobox.setSelectedItem(m_colourhullbottom);
        combobox = (JComboBox)m_attributecontrols.get("colourhullside");
        combobox.setSelectedItem(m_colourhullside);
        combobox = (JComboBox)m_attributecontrols.get("colourhulldeck");
        combobox.setSelectedItem(m_colourhulldeck);
        checkbox = (JCheckBox)m_attributecontrols.get("keelexternal");
        checkbox.setSelected(m_keelexternal);
        combobox = (JComboBox)m_attributecontrols.get("keelcolour");
        combobox.setSelectedItem(m_keelcolour);
        txtfield = (JTextField)m_attributecontrols.get("keelheight");
        txtfield.setText(Double.toString(m_keelheight));
        txtfield = (JTextField)m_attributecontrols.get("keelwidth");
        txtfield.setText(Double.toString(m_keelwidth));
        txtfield = (JTextField)m_attributecontrols.get("keellength");
        txtfield.setText(Double.toString(m_keellength));
        txtfield = (JTextField)m_attributecontrols.get("keelframe0offset");
        txtfield.setText(Double.toString(m_keelframe0offset));
    }

    /**
     * Fields are read in a fixed order: name, type, resolution, five sizes and the two frame
     * heights, wall sizes, colours and keel flag, then the keel sizes. At the first text that will
     * not parse, that field gets focus with its text selected, an error naming the expected kind
     * is reported, and the method returns. Fields already read keep their new values and the rest
     * keep their old ones. With beam "abc", for example, name, type, resolution and length are
     * saved but nothing from beam on.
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
        // setName may rename the tree node. The text field is then rewritten with m_name, the
        // value just set.
        setName(txtname.getText());
        txtname.setText(m_name);
        m_type = (String)((JComboBox)m_attributecontrols.get("type")).getSelectedItem();
        JTextField txtresolution = (JTextField)m_attributecontrols.get("resolution");
        // Integer.parseInt does not trim, so " 20" as well as "20.0" is reported as not a whole
        // number.
        try{ivalue = Integer.parseInt(txtresolution.getText());}
        catch (NumberFormatException e)
        {
            txtresolution.requestFocusInWindow();
            txtresolution.selectAll();
            m_modelbuilder.reportAttributeTypeError("whole number");
            return;
        }
        m_resolution = ivalue;
        JTextField txtlength = (JTextField)m_attributecontrols.get("length");
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e2" (100.0).
        // Negative or zero sizes pass unchecked.
        try{dvalue = Double.parseDouble(txtlength.getText());}
        catch (NumberFormatException e)
        {
            txtlength.requestFocusInWindow();
            txtlength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_length = dvalue;
        JTextField txtbeam = (JTextField)m_attributecontrols.get("beam");
        try{dvalue = Double.parseDouble(txtbeam.getText());}
        catch (NumberFormatException e)
        {
            txtbeam.requestFocusInWindow();
            txtbeam.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_beam = dvalue;
        JTextField txtdraught = (JTextField)m_attributecontrols.get("draught");
        try{dvalue = Double.parseDouble(txtdraught.getText());}
        catch (NumberFormatException e)
        {
            txtdraught.requestFocusInWindow();
            txtdraught.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_draught = dvalue;
        JTextField txtfreeboard = (JTextField)m_attributecontrols.get("freeboard");
        try{dvalue = Double.parseDouble(txtfreeboard.getText());}
        catch (NumberFormatException e)
        {
            txtfreeboard.requestFocusInWindow();
            txtfreeboard.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_freeboard = dvalue;
        JTextField txtbowframeheightabovefreeboard = (JTextField)m_attributecontrols.get("bowframeheightabovefreeboard");
        try{dvalue = Double.parseDouble(txtbowframeheightabovefreeboard.getText());}
        catch (NumberFormatException e)
        {
            txtbowframeheightabovefreeboard.requestFocusInWindow();
            txtbowframeheightabovefreeboard.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_bowframeheightabovefreeboard = dvalue;
        JTextField txtsternframeheightabovefreeboard = (JTextField)m_attributecontrols.get("sternframeheightabovefreeboard");
        try{dvalue = Double.parseDouble(txtsternframeheightabovefreeboard.getText());}
        catch (NumberFormatException e)
        {
            txtsternframeheightabovefreeboard.requestFocusInWindow();
            txtsternframeheightabovefreeboard.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_sternframeheightabovefreeboard = dvalue;
        JTextField txtwallthickness = (JTextField)m_attributecontrols.get("wallthickness");
        try{dvalue = Double.parseDouble(txtwallthickness.getText());}
        catch (NumberFormatException e)
        {
            txtwallthickness.requestFocusInWindow();
            txtwallthickness.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_wallthickness = dvalue;
        JTextField txtwallheight = (JTextField)m_attributecontrols.get("wallheight");
        try{dvalue = Double.parseDouble(txtwallheight.getText());}
        catch (NumberFormatException e)
        {
            txtwallheight.requestFocusInWindow();
            txtwallheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_wallheight = dvalue;
        // The colours and the keel flag are read without parsing and only when every earlier
        // number parsed. A null combo selection is stored as null.
        m_colourhullbottom = (String)((JComboBox)m_attributecontrols.get("colourhullbottom")).getSelectedItem();
        m_colourhullside = (String)((JComboBox)m_attributecontrols.get("colourhullside")).getSelectedItem();
        m_colourhulldeck = (String)((JComboBox)m_attributecontrols.get("colourhulldeck")).getSelectedItem();
        m_keelexternal = ((JCheckBox)m_attributecontrols.get("keelexternal")).isSelected();
        m_keelcolour = (String)((JComboBox)m_attributecontrols.get("keelcolour")).getSelectedItem();
        // The keel sizes come last, so a bad keel value leaves everything above it already saved.
        JTextField txtkeelheight = (JTextField)m_attributecontrols.get("keelheight");
        try{dvalue = Double.parseDouble(txtkeelheight.getText());}
        catch (NumberFormatException e)
        {
            txtkeelheight.requestFocusInWindow();
            txtkeelheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_keelheight = dvalue;
        JTextField txtkeelwidth = (JTextField)m_attributecontrols.get("keelwidth");
        try{dvalue = Double.parseDouble(txtkeelwidth.getText());}
        catch (NumberFormatException e)
        {
            txtkeelwidth.requestFocusInWindow();
            txtkeelwidth.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_keelwidth = dvalue;
        JTextField txtkeellength = (JTextField)m_attributecontrols.get("keellength");
        try{dvalue = Double.parseDouble(txtkeellength.getText());}
        catch (NumberFormatException e)
        {
            txtkeellength.requestFocusInWindow();
            txtkeellength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_keellength = dvalue;
        JTextField txtkeelframe0offset = (JTextField)m_attributecontrols.get("keelframe0offset");
        try{dvalue = Double.parseDouble(txtkeelframe0offset.getText());}
        catch (NumberFormatException e)
        {
            txtkeelframe0offset.requestFocusInWindow();
            txtkeelframe0offset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_keelframe0offset = dvalue;
    }
}
