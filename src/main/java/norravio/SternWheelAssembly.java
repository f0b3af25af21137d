/*
 * Holds the settings of a stern-wheel assembly model component and owns at most one SternWheel
 * subcomponent, whose m_sternwheelassembly field points back to it. The settings are offsets, base
 * height, colours, and post and beam sizes. An instance gets its values from the full constructor,
 * from initialiseFromDefaults after the short constructor, or from deepCopy, which also
 * deep-copies the stern wheel and points its back-reference at the copy. Whenever a builder is
 * present, both constructors add the instance to the builder's class server list. Values go from
 * fields to attribute-panel controls in updateGUI and come back in saveFromGUI. selectComponent
 * calls refreshDomains to fill the colour combo boxes before the panel is shown, and setName keeps
 * the model tree label in step with m_name.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.BuilderGeometry;
import commonutilities.Colours;
import commonutilities.DoublePair;
import commonutilities.DoubleTriplet;
import commonutilities.JModelPanel;
import commonutilities.ThingBuilderApp;
import commonutilities.TransformData;
import commonutilities.UTMRegistration;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The assembly draws nothing itself in 2D; only its stern wheel reaches the draw list, through
 * getDraw2DList. Only the "type 1" layout's fields are read back from the panel.
 */
public class SternWheelAssembly extends BuilderComponent
{
  //------------------------------------------
  // member variables
  //------------------------------------------
  SternWheelerPaddleSteamerBuilder m_modelbuilder;

  // string constants and definitions
  /**
   * m_objectcount is raised by one in each constructor, and nothing shown here lowers it.
   */
  public static int m_objectcount = 0;
  public static int m_namecount = 0;
  public static ArrayList<SternWheelAssembly> m_sternwheelassemblys = new ArrayList<SternWheelAssembly>();

  // class specific AttributePanel specification
  public static AttributePanelSpec m_attributepanelspec;

  //AttributePanel specific ArrayLists and lookup Hashtables
  TransformData m_transformdata = null;
  /**
   * Maps attribute keys such as "offset" or "type_1outerwidth" to their Swing controls. updateGUI,
   * saveFromGUI and refreshDomains cast each value they look up, so every key they use must be
   * present with the matching control class, or the cast or the following call fails.
   */
  public Hashtable m_attributecontrols = new Hashtable();
  String m_modelname = "";
  String m_infoname = "";
  
  //member variables for this type
  public Hashtable m_infovariables;

  Hull m_hull;
  public double m_offset;
  public double m_centreoffset;
  public double m_baseheight;
  public String m_colourassembly;
  /**
   * Layout selector. saveFromGUI reads the type_1 controls only while this equals "type 1", which
   * is the value initialiseFromDefaults sets.
   */
  String m_type;
  /**
   * The sizes and the beam colour from here on belong to the "type 1" layout, and their controls
   * have keys with the "type_1" prefix.
   */
  public double m_outerwidth;
  public double m_portverticalpostheight;
  public double m_portverticalpostwidth;
  public double m_portverticalpostlength;
  public double m_starboardverticalpostheight;
  public double m_starboardverticalpostwidth;
  public double m_starboardverticalpostlength;
  public double m_horizontalbeamlength;
  public double m_horizontalbeamwidth;
  public double m_horizontalbeamheight;
  public String m_horizontalbeamcolour;
  public double m_horizontalbeamindent;
  public double m_horizontalbeamangletohorizontal;

  /**
   * The single stern wheel subcomponent. It is null after either constructor until
   * initialiseFromDefaults, addNewSternWheel, addsternwheel or deepCopy sets it.
   */
  public SternWheel  m_sternwheel;



  //member variables for all types
  int m_numminSternWheel = 1;
  /**
   * Both bounds are 1, which fits the single m_sternwheel reference.
   */
  int m_nummaxSternWheel = 1;

  // the GUI for this model component class
  public BuilderGeometry m_buildergeometry;
  public static AttributePanel m_componentpanel;

  //---------------------------------------------
  // SternWheelAssembly specific method definitions
  //---------------------------------------------
  public SternWheelAssembly(JModelPanel modelbuilder,
                              String projectdirectory,
                              Hull hull, 
                              String name,
                              double offset,
                              double centreoffset,
                              double baseheight,
                              String colourassembly)
  {
    // intialise the base class variables
    
    m_modelbuilder = (SternWheelerPaddleSteamerBuilder)modelbuilder;
    m_projectdirectory = projectdirectory;
    // A level of -1 keeps the component off the 2D panel, because getDraw2DList adds a component
    // only when its m_level2D is above -1.
    m_level2D = -1; // default to not visible

    m_hull = hull;
    
    // With a null builder, the selected-stroke setup and the class server registration are both
    // skipped, and the naming step below assigns m_name directly.
    if(m_modelbuilder != null)
    {
      // set the gable end thickness flag, used to draw the gable ends when selected on the 2D panel
      m_selectedgableendthickness = 3*m_modelbuilder.m_selectedlinestrokethickness2D ;
      
      // add to the list of modelcomponentclasses in the class server
      ModelComponentClassServer classserver = (ModelComponentClassServer)m_modelbuilder.m_componentclassserver;
      // Registration has to come before setName, as the next comment says.
      classserver.m_sternwheelassemblys.add(this);
    }
    
    // set the name that appears in the model tree to "SternWheelAssembly+m_name"
    // note that we call this after we have added this SternWheelAssembly to the Arraylist
    if(m_modelbuilder!=null)
    {
      // Setting m_modifiedName sends setName past its early return to the tree-update path. While
      // m_ptreenode is still null, that path only stores the name.
      m_modelbuilder.m_modifiedName = true; // set this flag to true because we are naming the component here
      this.setName(name);
    } 
    else  // without a model builder there is no tree to update
    {
      m_name = name;
    } 
    
    // These four values come from the caller. The other settings keep their Java defaults (0.0 or
    // null) until something else assigns them.
    m_offset = offset;
    m_centreoffset = centreoffset;
    m_baseheight = baseheight;
    m_colourassembly = colourassembly;
    
    // Starts empty here. initialiseFromDefaults later swaps in a table holding the name, and
    // updateInfovariables writes the name into whichever table is current.
    m_infovariables = new Hashtable();
    
    m_sternwheel = null;
    
    // set the default colour and stroke of the lines
    m_lineColour2D = new String[2];
    // Index 0 and index 1 of the name array line up with the Color array, and each Color comes
    // from its name through Colours.getColor.
    m_lineColour2D[0] = "black"; 
    m_lineColour2D[1] = "grey";
    m_ColorLinecolour2D = new Color[2];
    m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]);
    m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
    m_lineStrokeThickness2D = 1.0f;
    // A 1.0 wide stroke with butt caps and mitred joins, built from the thickness set just above.
    m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    // Both constructors raise this count, so every instance made here, including deepCopy results,
    // is counted.
    m_objectcount++;
  }

  //----------------------------------------------------------------------------------------------------
  // constructor used by deepCopy
  //----------------------------------------------------------------------------------------------------
  public SternWheelAssembly(JModelPanel modelbuilder)
  {
    // the parameter values have to be set separately in the deepCopy method
    // we set the name separately in deepCopy

    // intialise the base class variables    
    m_modelbuilder = (SternWheelerPaddleSteamerBuilder)modelbuilder;
    // Same default as the full constructor. deepCopy gives the copy no level, so the copy also
    // starts hidden from the 2D panel.
    m_level2D = -1; // default to not visible
    
    // Registration happens at construction, so a copy made through deepCopy is in the class server
    // list before any of its fields are filled in.
    if(m_modelbuilder != null)
    {
      // set the gable end thickness flag, used to draw the gable ends when selected on the 2D panel
      m_selectedgableendthickness = 3*m_modelbuilder.m_selectedlinestrokethickness2D ;
      
      // add to the list of modelcomponentclasses in the class server
      ModelComponentClassServer classserver = (ModelComponentClassServer)m_modelbuilder.m_componentclassserver;
      classserver.m_sternwheelassemblys.add(this);
    }
    
    // note that we don't set m_name here because it is set in the deepCopy method
    
    m_infovariables = new Hashtable();

    // deepCopy fills this in later, either with a deep copy of the old stern wheel or with null.
    m_sternwheel = null;
    
    // set the default colour and stroke of the lines
    m_lineColour2D = new String[2];
    m_lineColour2D[0] = "black";  
    m_lineColour2D[1] = "grey";
    m_ColorLinecolour2D = new Color[2];
    m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]);
    m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
    m_lineStrokeThickness2D = 1.0f;
    m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
    // Counted here as well, so the count reflects copies too.
    m_objectcount++;
  }

  // here any objects referred to should be referred to in the new model builder, not the old one
  public static SternWheelAssembly deepCopy(SternWheelAssembly oldsternwheelassembly)
  {
    // -------------------------------------------------------------------------
    // ---- create the new instance ---------
    // -------------------------------------------------------------------------
    
    SternWheelAssembly sternwheelassembly = new SternWheelAssembly(oldsternwheelassembly.m_modelbuilder); // instantiate via the deepCopy constructor

    // -------------------------------------------------------------------------
    // ---- now set the members from the old instance ---------
    // -------------------------------------------------------------------------
    
    //base class member variables
    sternwheelassembly.m_projectdirectory = oldsternwheelassembly.m_projectdirectory;
    // The copy takes a fresh default name from the name server instead of the original's name. It
    // is assigned straight to m_name, skipping setName, so the model tree is left alone here.
    sternwheelassembly.m_name = oldsternwheelassembly.m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheelAssembly");
    // The point list is copied entry by entry into the new list, but the same DoubleTriplet
    // objects are added, so both components refer to the same point instances.
    int np = oldsternwheelassembly.m_newpoints.size();
    for(int i=0; i<np; i++)
    {
      DoubleTriplet dt = oldsternwheelassembly.m_newpoints.get(i);
      sternwheelassembly.m_newpoints.add(dt);
    }
    
    //member variables for this type
    sternwheelassembly.m_offset = oldsternwheelassembly.m_offset;
    sternwheelassembly.m_centreoffset = oldsternwheelassembly.m_centreoffset;
    sternwheelassembly.m_baseheight = oldsternwheelassembly.m_baseheight;
    sternwheelassembly.m_colourassembly = oldsternwheelassembly.m_colourassembly;
    sternwheelassembly.m_type = oldsternwheelassembly.m_type;
    sternwheelassembly.m_outerwidth = oldsternwheelassembly.m_outerwidth;
    sternwheelassembly.m_portverticalpostheight = oldsternwheelassembly.m_portverticalpostheight;
    sternwheelassembly.m_portverticalpostwidth = oldsternwheelassembly.m_portverticalpostwidth;
    sternwheelassembly.m_portverticalpostlength = oldsternwheelassembly.m_portverticalpostlength;
    sternwheelassembly.m_starboardverticalpostheight = oldsternwheelassembly.m_starboardverticalpostheight;
    sternwheelassembly.m_starboardverticalpostwidth = oldsternwheelassembly.m_starboardverticalpostwidth;
    sternwheelassembly.m_starboardverticalpostlength = oldsternwheelassembly.m_starboardverticalpostlength;
    sternwheelassembly.m_horizontalbeamlength = oldsternwheelassembly.m_horizontalbeamlength;
    sternwheelassembly.m_horizontalbeamwidth = oldsternwheelassembly.m_horizontalbeamwidth;
    sternwheelassembly.m_horizontalbeamheight = oldsternwheelassembly.m_horizontalbeamheight;
    sternwheelassembly.m_horizontalbeamcolour = oldsternwheelassembly.m_horizontalbeamcolour;
    sternwheelassembly.m_horizontalbeamindent = oldsternwheelassembly.m_horizontalbeamindent;
    sternwheelassembly.m_horizontalbeamangletohorizontal = oldsternwheelassembly.m_horizontalbeamangletohorizontal;
    
    // sternwheel
    if(oldsternwheelassembly.m_sternwheel != null)
    {
      SternWheel oldsternwheel = oldsternwheelassembly.m_sternwheel;
      // The stern wheel is deep-copied and its back-reference is then pointed at the new assembly.
      // Without that step the copied wheel would still refer to the original assembly.
      SternWheel sternwheel = SternWheel.deepCopy(oldsternwheel);
      sternwheel.m_sternwheelassembly = sternwheelassembly;
      sternwheelassembly.m_sternwheel = sternwheel;
    }
    else
    {
      sternwheelassembly.m_sternwheel = null;
    }

    
    // Writes the copy's new name into the empty info table that the deepCopy constructor created.
    sternwheelassembly.updateInfovariables();
    
    return sternwheelassembly;
  }

  /**
   * Needs a non-null m_modelbuilder for the name server and the new SternWheel. Every setting gets
   * a fixed default, for example base height 8.00, outer width 6.80, beam length 15.00 and beam
   * angle 15.00.
   */
  public void initialiseFromDefaults()
  {
    Hashtable infovariables = new Hashtable();

    // The name goes both into m_name and into the local table, which becomes m_infovariables at
    // the end.
    m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("SternWheelAssembly");
    infovariables.put("name", m_name);
    m_offset = 0.0; 
    m_centreoffset = 0.0;
    m_baseheight = 8.00; 
    m_colourassembly = "dark red"; 
    m_type = "type 1";
    m_outerwidth = 6.80;
    m_portverticalpostheight = 8.00;
    m_portverticalpostwidth = 1.00;
    m_portverticalpostlength = 1.00;
    m_starboardverticalpostheight = 8.00;
    m_starboardverticalpostwidth = 1.00;
    m_starboardverticalpostlength = 1.00;
    m_horizontalbeamlength = 15.00;
    m_horizontalbeamwidth = 0.70;
    m_horizontalbeamheight = 1.00;
    m_horizontalbeamcolour = "dark grey"; 
    m_horizontalbeamindent = 0.20; 
    m_horizontalbeamangletohorizontal = 15.00;
    
    // add a new SternWheel subcomponent
    m_sternwheel = new SternWheel(m_modelbuilder);
    m_sternwheel.initialiseFromDefaults();
    m_sternwheel.m_sternwheelassembly = this;

    // The table is swapped in last, so any earlier entries in m_infovariables are dropped.
    m_infovariables = infovariables;
  }
  
  /**
   * Only the name is kept in the info table, written as a String through the "" + concatenation.
   */
  public void updateInfovariables()
  {
    m_infovariables.put("name",""+m_name);
  }
  
  /**
   * Takes one of three paths. During undo or redo, or while m_modifiedName is false, only m_name
   * changes. Otherwise the method also relabels and selects the tree node, but only when one
   * exists.
   */
  public void setName(String name)
  {
    // NB assumes that m_modelbuilder has already been set up
    if(m_modelbuilder.m_isundoingredoing)
    {
      m_name = name;
      return;
    }

    if(!m_modelbuilder.m_modifiedName) 
    {
      m_name = name;
      return;
    }
    
    // The name is stored before the tree update, so m_name is already current even when no tree
    // node exists yet.
    m_name = name;

    // this is called at the creation of this component but in this case ptreenode will not have been created yet
    if(m_ptreenode != null)
    {
      // modify the name in the model tree
      String nodename = "SternWheelAssembly [" + name + "]";
      // The old label, still on the node, is dropped and the new label "SternWheelAssembly [name]"
      // is mapped to this component, so a lookup by the displayed label finds it.
      m_modelbuilder.m_treelookup.remove(m_ptreenode.getUserObject());
      m_modelbuilder.m_treelookup.put(nodename,this);
      m_ptreenode.setUserObject(nodename); // change the name of the node in the JTree representation of the project
      // get a reference to the tree control
      JTree tree = m_modelbuilder.m_modelTree;
      // Reloading the model collapses the tree. The loop below calls getRowCount on each pass, so
      // rows uncovered by an earlier expansion are expanded too.
      DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
      // this is needed to deal with the changes in the tree and make them visible
      model.reload();
      // expand all the rows in the tree so that we can see them 
      for(int i = 0; i < tree.getRowCount(); i++)
        tree.expandRow(i);
      // make the new SternWheelAssembly visible in the tree, along with the relevant submodelcomponent
      TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
      // The path runs from the root down to this node, and it is both scrolled into view and
      // selected.
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);
      tree.setSelectionPath(path);
    }
 }

  //-----------------------------------------
  // generic model and utility methods
  //------------------------------------------
  
  @Override
  public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int p0x, int p0y, boolean showingImage, UTMRegistration utmreg)
  {
    // An invisible component returns at once. A visible one also ends without drawing, because the
    // assembly has no 2D geometry of its own.
    if(!m_isvisible) 
    {
      return;
    }

  }

  
  // this method adds the subcomponents below this one to the list, those shown on the 2D panel included directly
  public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
  {
    // The stern wheel is added only when its m_level2D is above -1, but its own subcomponents are
    // always visited, so a hidden wheel can still contribute visible children.
    if(m_sternwheel!=null)
    {
      if(m_sternwheel.m_level2D>-1)
      {
        draw2Dlist.add(m_sternwheel);
      }
      m_sternwheel.getDraw2DList(draw2Dlist);
    }
  }

  @Override
  public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
  {
    if(m_sternwheel!=null){subcomponents.add(m_sternwheel);}
  }

  /**
   * An empty override: the given points are ignored, since the assembly keeps no points of its own
   * here.
   */
  @Override
  public void setupPoints(ArrayList<DoubleTriplet> newpoints)
  {
  }

  /**
   * An empty body; neither argument is used.
   */
  public void setupNewPointAndSubcomponentModelName(DoublePair dp, String subcomponentmodelname)
  {

  }
  
  /**
   * An empty override, so dragging a point on the 2D panel changes nothing for this component.
   */
  @Override
  public void updatePointFrom2DPixel(int ppoint,double dx,double dy)
  {

  }
  
  /**
   * Replaces any wheel held, without touching the new wheel's m_sternwheelassembly, so the caller
   * sets that back-reference itself, as addNewSternWheel does.
   */
  public void addsternwheel(SternWheel sternwheel) // note that sternwheel are the subcomponent, so there is only one allowed
  {
    m_sternwheel = sternwheel;
  }


  @Override
  public void selectComponent()
  {
    // set the project path used when opening this component as a separate model
    ThingBuilderApp.m_openseparatemodelprojectpath = m_modelbuilder.m_projectDirectory + "/subcomponents/SternWheelAssembly/" + m_name + "/" + m_name + ".tbxml";
    ThingBuilderApp.m_openseparatemodelbuilder = m_modelbuilder;
    
    // display the AttributePanel for editing the parameters of a SternWheelAssembly
    // The colour lists are rebuilt before the panel card is shown, so the combo boxes offer the
    // current colour library.
    refreshDomains();
    m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname); // this replaces the whole AttributePanel
    m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0); // make sure that we are looking at the top location in the jscollpane containing the AttributePanel
    // Unless the 2D panel is in the middle of adding points, the selection flags are cleared and
    // the 2D edit stack switches to its nothing-selected card.
    if(!m_modelbuilder.m_panel2D.addingAnyPoints())
    {
      clearSelectionFlags(); 
      m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
    }
  }
  
  
  /**
   * The steps run in this order: the project directory is set before the defaults are applied, the
   * wheel is marked as new, and it is linked back to this assembly. It is then recorded as the
   * builder's new component and replaces any wheel this assembly already held.
   */
  public void addNewSternWheel()
  {
    SternWheel sternwheel = new SternWheel(m_modelbuilder);
    sternwheel.m_projectdirectory = m_projectdirectory;
    sternwheel.m_isnewcomponent = true;
    sternwheel.initialiseFromDefaults();
    sternwheel.m_sternwheelassembly = this;

    m_modelbuilder.m_newcomponent = sternwheel;
    this.addsternwheel(sternwheel);
  }
  

  //---------------------------------------
  // SternWheelAssembly GUI specific methods
  //---------------------------------------

  //---------------------------------------
  // refreshDomains
  // this method loads up all the choices that will be displayed by the JComboBoxes in the GUI
  //---------------------------------------
  public void refreshDomains()
  {
    // set this flag to prevent the settings of JComboBoxes triggering reloading of the model in the GUI update step
    m_modelbuilder.m_isLoadingGUI = true;
   
    // get a reference to the dropdown list
    JComboBox combobox = (JComboBox)m_attributecontrols.get("colourassembly");
    
    // get the prior selected item
    String selectedstring = (String)combobox.getSelectedItem();
    
    // remove all items from the list (also sets the new selection and text field value to "")
    combobox.removeAllItems();
    
    // The colour library is read once per combo box, and each box is refilled in library order.
    String[] strcolours = Colours.getColourLibraryNames();
    
    for(int i=0; i<strcolours.length; i++)
    {
      // add the string to the JComboBox     
      combobox.addItem(strcolours[i]);
    }

    // reset the prior selected item
    combobox.setSelectedItem(selectedstring);
    
    // get a reference to the dropdown list
    combobox = (JComboBox)m_attributecontrols.get("type_1horizontalbeamcolour");
    
    // get the prior selected item
    selectedstring = (String)combobox.getSelectedItem();
    
    // remove all items from the list (also sets the new selection and text field value to "")
    combobox.removeAllItems();
    
    strcolours = Colours.getColourLibraryNames();
    
    for(int i=0; i<strcolours.length; i++)
    {
      // add the string to the JComboBox     
      combobox.addItem(strcolours[i]);
    }

    // reset the prior selected item
    combobox.setSelectedItem(selectedstring);
    // Lowered only here, so the flag covers both combo boxes.
    m_modelbuilder.m_isLoadingGUI = false;
  }

  
  //---------------------------------------
  // updateGUI
  // this method ensures that the GUI values are the same as the member variable values
  //---------------------------------------
  @Override
  public void updateGUI()
  {
    JTextField txtfield = null;
    JTextArea txtarea = null;
    JComboBox combobox = null;
    JCheckBox checkbox = null;
    JButton btn = null;
    
    
    // here we update the controls for all the attributes as appropriate 

    // now assign the values of the member variables to the Modelattributecontrols
    
    txtfield = (JTextField)m_attributecontrols.get("name");
    // The name is written into its field before addName is called, and addName receives that same
    // text field.
    txtfield.setText(m_name);
    // now we have finished setting the m_name attribute we can put it in the lookup hashtable
    m_modelbuilder.m_componentnameserver.addName("SternWheelAssembly", m_name, txtfield);

    txtfield = (JTextField)m_attributecontrols.get("offset");
    // Double.toString gives the plain text form, so a base height of 8.0 appears as "8.0".
    // saveFromGUI parses that text back with Double.parseDouble.
    txtfield.setText(Double.toString(m_offset));
    
    txtfield = (JTextField)m_attributecontrols.get("centreoffset");
    txtfield.setText(Double.toString(m_centreoffset));
    
    txtfield = (JTextField)m_attributecontrols.get("baseheight");
    txtfield.setText(Double.toString(m_baseheight));
    
    combobox = (JComboBox)m_attributecontrols.get("colourassembly");
    combobox.setSelectedItem(m_colourassembly);
    
    
    // this is the call that sets up the attribute panel correctly when we create a new sternWheelassembly
    // and when we look at an existing sternWheelassembly
    
    JComboBox comboboxtype = (JComboBox)m_attributecontrols.get("type");
    // Selecting the stored type is what switches the panel to that type's controls, so it comes
    // before the type_1 fields are filled in.
    comboboxtype.setSelectedItem(m_type);

    txtfield = (JTextField)m_attributecontrols.get("type_1outerwidth");
    txtfield.setText(Double.toString(m_outerwidth));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1portverticalpostheight");
    txtfield.setText(Double.toString(m_portverticalpostheight));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1portverticalpostwidth");
    txtfield.setText(Double.toString(m_portverticalpostwidth));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1portverticalpostlength");
    txtfield.setText(Double.toString(m_portverticalpostlength));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1starboardverticalpostheight");
    txtfield.setText(Double.toString(m_starboardverticalpostheight));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1starboardverticalpostwidth");
    txtfield.setText(Double.toString(m_starboardverticalpostwidth));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1starboardverticalpostlength");
    txtfield.setText(Double.toString(m_starboardverticalpostlength));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1horizontalbeamlength");
    txtfield.setText(Double.toString(m_horizontalbeamlength));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1horizontalbeamwidth");
    txtfield.setText(Double.toString(m_horizontalbeamwidth));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1horizontalbeamheight");
    txtfield.setText(Double.toString(m_horizontalbeamheight));
  
    combobox = (JComboBox)m_attributecontrols.get("type_1horizontalbeamcolour");
    // Selecting a colour relies on refreshDomains having already loaded the colour names into this
    // combo box.
    combobox.setSelectedItem(m_horizontalbeamcolour);
    
    txtfield = (JTextField)m_attributecontrols.get("type_1horizontalbeamindent");
    txtfield.setText(Double.toString(m_horizontalbeamindent));
    
    txtfield = (JTextField)m_attributecontrols.get("type_1horizontalbeamangletohorizontal");
    txtfield.setText(Double.toString(m_horizontalbeamangletohorizontal));

  }

  //---------------------------------------
  // saveFromGUI
  // this method ensures that the contents of the GUI attribute controls are saved back into the class member variables
  //---------------------------------------
  @Override
  public void saveFromGUI()
  {
    
    // declare and initialise local variables to be used from the GUI
    String svalue = "";
    double dvalue = 0.00;
    int ivalue = 0;

    // Now save all the data from the TextFields into the member variables
    JTextField txtname = (JTextField)m_attributecontrols.get("name");
    // The typed name goes through setName, and the field is then reset to m_name, so the field
    // always ends up showing what was actually stored.
    this.setName(txtname.getText());

    // put the stored name back into the control
    txtname.setText(m_name);

    JTextField txtoffset = (JTextField)m_attributecontrols.get("offset");
    try
    {
      // Each number is parsed in turn. At the first failure, that field gets focus with its text
      // selected, an error is reported, and the method returns. Fields saved earlier keep their
      // new values and later ones keep their old values; for example, if base height reads "abc",
      // the offset and centre offset are saved but the colours and type are not.
      dvalue = Double.parseDouble(txtoffset.getText());
    }
    catch(NumberFormatException e)
    {
      txtoffset.requestFocusInWindow();
      txtoffset.selectAll();

      // report the error and stop saving the remaining values
      m_modelbuilder.reportAttributeTypeError("decimal number");
      return;
    }
    m_offset = dvalue;

    JTextField txtcentreoffset = (JTextField)m_attributecontrols.get("centreoffset");
    try
    {
      dvalue = Double.parseDouble(txtcentreoffset.getText());
    }
    catch(NumberFormatException e)
    {
      txtcentreoffset.requestFocusInWindow();
      txtcentreoffset.selectAll();

      // report the error and stop saving the remaining values
      m_modelbuilder.reportAttributeTypeError("decimal number");
      return;
    }
    m_centreoffset = dvalue;

    JTextField txtbaseheight = (JTextField)m_attributecontrols.get("baseheight");
    try
    {
      dvalue = Double.parseDouble(txtbaseheight.getText());
    }
    catch(NumberFormatException e)
    {
      txtbaseheight.requestFocusInWindow();
      txtbaseheight.selectAll();

      // report the error and stop saving the remaining values
      m_modelbuilder.reportAttributeTypeError("decimal number");
      return;
    }
    m_baseheight = dvalue;

    JComboBox comboboxcolourassembly = (JComboBox)m_attributecontrols.get("colourassembly");
    // The selection is cast to String, which holds because refreshDomains fills this box only with
    // colour library names.
    svalue = (String)comboboxcolourassembly.getSelectedItem();
    m_colourassembly = svalue;
    
    JComboBox comboboxtype = (JComboBox)m_attributecontrols.get("type");
    svalue = (String)comboboxtype.getSelectedItem();
    m_type = svalue;
    
    // Only the "type 1" layout's controls are read. For any other selected type, the sizes and
    // beam colour keep their previous values.
    if(m_type.equals("type 1"))
    {
      JTextField txtouterwidth = (JTextField)m_attributecontrols.get("type_1outerwidth");
      try
      {
        dvalue = Double.parseDouble(txtouterwidth.getText());
      }
      catch(NumberFormatException e)
      {
        txtouterwidth.requestFocusInWindow();
        txtouterwidth.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      // Each value is stored only after it parses, so a failure never leaves a partly set field.
      m_outerwidth = dvalue;

      JTextField txtportverticalpostheight = (JTextField)m_attributecontrols.get("type_1portverticalpostheight");
      try
      {
        dvalue = Double.parseDouble(txtportverticalpostheight.getText());
      }
      catch(NumberFormatException e)
      {
        txtportverticalpostheight.requestFocusInWindow();
        txtportverticalpostheight.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_portverticalpostheight = dvalue;

      JTextField txtportverticalpostwidth = (JTextField)m_attributecontrols.get("type_1portverticalpostwidth");
      try
      {
        dvalue = Double.parseDouble(txtportverticalpostwidth.getText());
      }
      catch(NumberFormatException e)
      {
        txtportverticalpostwidth.requestFocusInWindow();
        txtportverticalpostwidth.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_portverticalpostwidth = dvalue;

      JTextField txtportverticalpostlength = (JTextField)m_attributecontrols.get("type_1portverticalpostlength");
      try
      {
        dvalue = Double.parseDouble(txtportverticalpostlength.getText());
      }
      catch(NumberFormatException e)
      {
        txtportverticalpostlength.requestFocusInWindow();
        txtportverticalpostlength.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_portverticalpostlength = dvalue;

      JTextField txtstarboardverticalpostheight = (JTextField)m_attributecontrols.get("type_1starboardverticalpostheight");
      try
      {
        dvalue = Double.parseDouble(txtstarboardverticalpostheight.getText());
      }
      catch(NumberFormatException e)
      {
        txtstarboardverticalpostheight.requestFocusInWindow();
        txtstarboardverticalpostheight.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_starboardverticalpostheight = dvalue;

      JTextField txtstarboardverticalpostwidth = (JTextField)m_attributecontrols.get("type_1starboardverticalpostwidth");
      try
      {
        dvalue = Double.parseDouble(txtstarboardverticalpostwidth.getText());
      }
      catch(NumberFormatException e)
      {
        txtstarboardverticalpostwidth.requestFocusInWindow();
        txtstarboardverticalpostwidth.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_starboardverticalpostwidth = dvalue;

      JTextField txtstarboardverticalpostlength = (JTextField)m_attributecontrols.get("type_1starboardverticalpostlength");
      try
      {
        dvalue = Double.parseDouble(txtstarboardverticalpostlength.getText());
      }
      catch(NumberFormatException e)
      {
        txtstarboardverticalpostlength.requestFocusInWindow();
        txtstarboardverticalpostlength.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_starboardverticalpostlength = dvalue;

      JTextField txthorizontalbeamlength = (JTextField)m_attributecontrols.get("type_1horizontalbeamlength");
      try
      {
        dvalue = Double.parseDouble(txthorizontalbeamlength.getText());
      }
      catch(NumberFormatException e)
      {
        txthorizontalbeamlength.requestFocusInWindow();
        txthorizontalbeamlength.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_horizontalbeamlength = dvalue;

      JTextField txthorizontalbeamwidth = (JTextField)m_attributecontrols.get("type_1horizontalbeamwidth");
      try
      {
        dvalue = Double.parseDouble(txthorizontalbeamwidth.getText());
      }
      catch(NumberFormatException e)
      {
        txthorizontalbeamwidth.requestFocusInWindow();
        txthorizontalbeamwidth.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_horizontalbeamwidth = dvalue;

      JTextField txthorizontalbeamheight = (JTextField)m_attributecontrols.get("type_1horizontalbeamheight");
      try
      {
        dvalue = Double.parseDouble(txthorizontalbeamheight.getText());
      }
      catch(NumberFormatException e)
      {
        txthorizontalbeamheight.requestFocusInWindow();
        txthorizontalbeamheight.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_horizontalbeamheight = dvalue;

      JComboBox comboboxhorizontalbeamcolour = (JComboBox)m_attributecontrols.get("type_1horizontalbeamcolour");
      svalue = (String)comboboxhorizontalbeamcolour.getSelectedItem();
      // The beam colour is taken straight from the combo box, without validation, in the middle of
      // the numeric checks. A later parse failure therefore still keeps the new colour.
      m_horizontalbeamcolour = svalue;

      JTextField txthorizontalbeamindent = (JTextField)m_attributecontrols.get("type_1horizontalbeamindent");
      try
      {
        dvalue = Double.parseDouble(txthorizontalbeamindent.getText());
      }
      catch(NumberFormatException e)
      {
        txthorizontalbeamindent.requestFocusInWindow();
        txthorizontalbeamindent.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      m_horizontalbeamindent = dvalue;

      JTextField txthorizontalbeamangletohorizontal = (JTextField)m_attributecontrols.get("type_1horizontalbeamangletohorizontal");
      try
      {
        dvalue = Double.parseDouble(txthorizontalbeamangletohorizontal.getText());
      }
      catch(NumberFormatException e)
      {
        txthorizontalbeamangletohorizontal.requestFocusInWindow();
        txthorizontalbeamangletohorizontal.selectAll();

        // report the error and stop saving the remaining values
        m_modelbuilder.reportAttributeTypeError("decimal number");
        return;
      }
      // Last of the type 1 values. Once this line is reached, every control shown in the panel has
      // been stored.
      m_horizontalbeamangletohorizontal = dvalue;

    }
  }
}
