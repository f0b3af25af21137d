/*
 * Builds a description of the attribute editor for each component class of a stern-wheel paddle
 * steamer model, and turns those descriptions into Swing panels. getPanelSpecs creates one
 * AttributePanelSpec per class. Each spec holds groups of simple attributes, selections whose
 * cases carry their own groups, and Add buttons that name child classes. Each spec is stored in
 * that class's static m_attributepanelspec field, and all of them are returned in one list.
 * generateGUI walks such a list and adds one AttributePanel per spec to a panel stack, keyed by
 * class name. Button presses, model updates and name lookups go through the JModelPanel given to
 * the constructor, which also receives the panel stack when the specs are built.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.JModelPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One instance both builds the panel specs and renders them. Every AttributeSpecSimple and
 * AttributeSpecSelection it creates receives the instance as its first argument, so the specs and
 * the later GUI share the same server and the same model builder.
 */
public class AttributeGUIServer
{
	/**
	 * Static, so there is a single value shared by all instances and reachable through the class
	 * name rather than through an object.
	 */
	static public BuilderComponent m_targetcomponent;
	/**
	 * Every delegating method and every generated panel uses this, so it must be non-null before
	 * buildGUI, getPanelSpecs or generateGUIPanel is called. Among this class's methods, only the
	 * constructor writes it.
	 */
	JModelPanel m_modelbuilder;
	/**
	 * Refers to the panel most recently created by generateGUIPanel. It stays null until the first
	 * panel is generated, unless other code assigns it, since it is public.
	 */
	public AttributePanel m_currentattributepanel;
	
	/**
	 * Only stores the model builder. No spec or panel exists until buildGUI, getPanelSpecs or
	 * generateGUI is called.
	 */
	public AttributeGUIServer(JModelPanel modelbuilder)
	{
		m_modelbuilder = modelbuilder;
	}
		
	/**
	 * Its whole effect is the side effects of getPanelSpecs: the panel stack is recorded on the
	 * model builder and every class's static spec field is filled. The returned list is dropped,
	 * so the stack gains panels only when generateGUI is given a spec list.
	 */
	public void buildGUI(JPanel panelstack)
	{
		getPanelSpecs(panelstack);
	}


	/**
	 * Returns a new list of 22 panel specs in a fixed order, from SternWheelerPaddleSteamer
	 * through Yard. Each call creates fresh spec objects and overwrites every listed class's
	 * static m_attributepanelspec, so after two calls the static fields point at the second set
	 * while an earlier list still holds the first. The body is a run of bare blocks: each one
	 * declares its own headings, colwidths and ass, which lets the same local names be reused for
	 * every attribute without clashes.
	 */
	public ArrayList<AttributePanelSpec> getPanelSpecs(JPanel panelstack)
	{
		// The insertion order here is the order in which generateGUI later builds panels and adds
		// them to the stack.
		ArrayList<AttributePanelSpec> panelspecs = new ArrayList<AttributePanelSpec>();
		
		// Hands the stack to the model builder before any spec is built. A null argument is stored
		// as it is, and this method does nothing else with the stack.
		m_modelbuilder.m_panelstack = panelstack;
		

	// The first argument is the class name. It matches the class whose static field receives the
	// spec, and it later becomes the panel's key in the stack. The second argument is the heading
	// shown at the top of the panel.
	AttributePanelSpec aps = new AttributePanelSpec("SternWheelerPaddleSteamer","Stern Wheeler Paddle Steamer");
{
	// Groups are built inside their own block, so ags is scoped to it. The group survives only
	// because aps.addGroup is handed it before the block closes.
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	// Null headings and null column widths mark a single-value attribute. Only the triplet and
	// pair types later in this method supply arrays.
	String[] headings = null;
	int[] colwidths = null;
	// Arguments in order: this server, the attribute key, the label, a type string, a description,
	// then the optional column headings and widths. Keys are plain literals, so a typo creates a
	// different attribute rather than an error.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "String", "Name" , headings, colwidths);
	// The only m_enabled assignment in the method. It is made after construction and before the
	// spec joins its group, and only this first panel's Name attribute gets it; the Name in
	// MainAttributes keeps its default.
	ass.m_enabled = false;
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"type", "Type", "String", "Type" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"description", "Description", "String", "Description" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The choices for this attribute are written into the type string after the colon, two
	// comma-separated units here. This differs from the domain:Colours types further down, which
	// name a shared domain instead of listing values.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"lengthunits", "Length units", "domainvalues:feet, metres", "Length units" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	// A multi-value attribute gives one heading and one column width per value. Both arrays have
	// three entries to match the x, y and z of a double triplet, so adding a component means
	// growing both arrays together.
	String[] headings = new String[3];
	headings[0] = "x";
	headings[1] = "y";
	headings[2] = "z";
	int[] colwidths = new int[3];
	colwidths[0] = 50;
	colwidths[1] = 50;
	colwidths[2] = 50;
	// The description gives the centre of rotation as length/2, draught, 0. For example, a hull of
	// length 30 with draught 1.2 would be entered as 15, 1.2, 0.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centre", "Centre", "double triplet","x, y and z giving centre of rotation e.g. length/2, draught, 0", headings, colwidths);
	ags.addSpec(ass);
	}
	// A group without a selection is attached to the panel only after all its specs are added. A
	// group that holds a selection is attached first and receives the selection afterwards, as in
	// Bow and the panels after it.
	aps.addGroup(ags);
}
// A static assignment: the spec becomes reachable through the class itself, shared by every
// instance, and is replaced on each later call of getPanelSpecs.
SternWheelerPaddleSteamer.m_attributepanelspec = aps;
// The top-level ship panel is the first entry, so generateGUI builds and adds it before any other
// panel.
panelspecs.add(aps);

// aps is reassigned for each panel. The previous spec stays reachable through the list and through
// its class's static field.
aps = new AttributePanelSpec("MainAttributes","Main Attributes");
{
	// MainAttributes repeats a Name attribute but leaves it enabled, unlike the first panel. Its
	// remaining groups hold turning, smoke, bow wave, roll, speed, rotation and paddle wheel
	// coefficients.
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// The three factors share one description formula. For example, A = 2, B = 3 and C = 0.5 with
	// a ship length of 40 and a speed of 4 give 2*40 + 3*4 + 0.5*16 = 100.
	AttributeGroupSpec ags = new AttributeGroupSpec("Turning circle");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"aTurnRadCurvature", "Turning circle factor A", "double", "Turning circle radius of curvature = A*length of ship + B*speed + C*speed*speed" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bTurnRadCurvature", "Turning circle factor B", "double", "Turning circle radius of curvature = A*length of ship + B*speed + C*speed*speed" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"cTurnRadCurvature", "Turning circle factor C", "double", "Turning circle radius of curvature = A*length of ship + B*speed + C*speed*speed" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// Smoke colour carries its own four-value list in the type string rather than the shared
	// Colours domain that every other colour attribute uses.
	AttributeGroupSpec ags = new AttributeGroupSpec("Funnel smoke");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"smokecolour", "Colour of smoke", "domainvalues:dark grey, black, grey, dark brown", "Colour of smoke" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// Bow wave position and size are four separate doubles. The offset is measured forward of the
	// keel, according to its description.
	AttributeGroupSpec ags = new AttributeGroupSpec("Bow wave");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bowwaveoffset", "Offset keel front", "double", "Position of bow wave forward of keel" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bowwavemaxheight", "Maximum height", "double", "Maximum height of bow wave" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bowwavemaxwidth", "Maximum width", "double", "Maximum width of bow wave" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bowwavemaxlength", "Maximum length", "double", "Maximum length of bow wave" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// This group mixes wind, angle-limit and rate coefficients. The angle limit follows A +
	// B*speed, so A = 5 and B = 0.5 at a speed of 10 give 10.
	AttributeGroupSpec ags = new AttributeGroupSpec("Roll characteristics");
	{
	String[] headings = null;
	int[] colwidths = null;
	// According to the description, A scales wind speed times wind cross section. For example, A =
	// 0.01 with a wind speed of 20 and a cross section of 50 gives 0.01*20*50 = 10.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"aWindRoll", "Wind roll factor A", "double", "Effect of wind on ship roll = A*wind speed*ship's wind cross section" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"aRollAngleMax", "Maximum roll angle factor A", "double", "Maximum roll angle = A + B*speed" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bRollAngleMax", "Maximum roll angle factor B", "double", "Maximum roll angle = A + B*speed" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Units are stated only in the descriptions and differ between attributes: deg/s here, deg/s/s
	// for the roll and rotation accelerations, m/s/s for linear speed changes.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"speedrollangle", "Speed of roll", "double", "rolling speed (deg/s)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"accrollangle", "Acceleration of roll", "double", "acceleration/deceleration of rate of change of rollangle (deg/s/s)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Rotational acceleration and deceleration are separate keys, rotacc and rotdec, so one can be
	// tuned without touching the other.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotacc", "Rotational acceleration", "double", "rotational acceleration (deg/s/s)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotdec", "Rotational deceleration", "double", "rotational deceleration (deg/s/s)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The A factor for assisted ship rotation is placed in this roll group. Its B partner and the
	// two pause factors are in the Rotation characteristics group below.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"aShipRotation", "Ship rotation factor A", "double", "A coefficient for time to turn the ship when assisted" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// Linear acceleration and deceleration, described in m/s/s, kept apart from the rotational
	// rates in deg/s/s above.
	AttributeGroupSpec ags = new AttributeGroupSpec("Speed characteristics");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"acc", "Acceleration", "double", "acceleration (m/s/s)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"dec", "Deceleration", "double", "deceleration (m/s/s)" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// Holds the B rotation factor and the A and B factors for the pause after an assisted turn.
	// Together with aShipRotation above, these make the assisted-turn coefficients.
	AttributeGroupSpec ags = new AttributeGroupSpec("Rotation characteristics");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bShipRotation", "Ship rotation factor B", "double", "B coefficient for time to turn the ship when assisted" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"aTimeToPauseInRotation", "Pause time during rotation factor A", "double", "A coefficient for time pause after turning the ship when assisted" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bTimeToPauseInRotation", "Pause time during rotation factor B", "double", "B coefficient for time pause after turning the ship when assisted" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// According to their descriptions, these two values feed the stern wheel's rotation speed
	// while moving and the inner and outer arcs used when turning.
	AttributeGroupSpec ags = new AttributeGroupSpec("Paddle wheel characteristics");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"wheelrotationspeedfactor", "Paddle wheel rotation speed factor", "double", "Used in calculating speed of rotation of stern wheels when moving" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Effective beam is a separate value from the Hull panel's beam attribute, with its own key.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"effectivebeam", "Effective beam", "double", "used in calculating inner and outer arcs for stern wheel when turning to get appropriate wheel rotation" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
MainAttributes.m_attributepanelspec = aps;
panelspecs.add(aps);

// A named hull location holds a name, a fore-aft offset from the stern, a height above the keel
// and a sideways offset. Hull's Add buttons include this class.
aps = new AttributePanelSpec("NamedLocationHull","Named Hull Location");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	// The auto String type string is distinct from plain String and must be kept exactly. It is
	// used by every panel that an Add button here creates, and also by Hull, Bow, Stern, Crank and
	// ConnectingRod. The ship, MainAttributes, Rudder, SternWheelAssembly and SternWheel panels
	// use plain String.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Measured from the stern, unlike the ship-centre offsets used by Viewpoint. Locations on
	// different panels use different origins.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset", "double", "Distance from stern" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Height", "double", "Distance above keel" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The sign carries the side: positive is starboard and negative is port, as the description
	// states. For example, -1.5 puts the location 1.5 to port.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Offset from centre line", "double", "Distance to starboard - negative means on port side" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
NamedLocationHull.m_attributepanelspec = aps;
panelspecs.add(aps);

// A mast section location needs only a name and a distance down from the top of its section.
// MastSection's Add buttons create it.
aps = new AttributePanelSpec("NamedLocationMastSection","Named Mast Section Location");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"topoffset", "Offset from top", "double", "Distance from top of mast section" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
NamedLocationMastSection.m_attributepanelspec = aps;
panelspecs.add(aps);

// Hull has the most Add buttons, five, each naming another panel class. With five buttons its Add
// grid is laid out as three and two.
aps = new AttributePanelSpec("Hull","Hull");
{
	// AttributeAddButtonSpec takes a class name and two integers. Every class name given to an Add
	// button in this method matches the class name of a panel spec built here, which keeps button
	// labels, the model loader calls and the panel stack keys in step.
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("Viewpoint",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("Superstructure",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("Funnel",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("Mast",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("NamedLocationHull",0,1000000);
	aps.addAddButton(addbtn);
}
{
	// Name, frame set and resolution form Hull's untitled first group, ahead of the Dimensions,
	// Wall, Colours and Keel groups.
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The only type string here that embeds a file path. Renaming or moving that XML file means
	// editing this literal as well.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"type", "Hull frames type", "lookupfromdirectory:shipframes/value_hullframes.xml", "Hull frame coordinate set" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// A plain int type, unlike the doubles used for sizes. According to the description, it counts
	// frames between points.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"resolution", "Hull resolution", "int", "Number of frames between points" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Dimensions");
	{
	String[] headings = null;
	int[] colwidths = null;
	// The label calls this the length used in scenarios, and the description says it is adjusted
	// through the keel length rather than directly.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"length", "Length for use in scenarios", "double", "Adjust hull length through keel length" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"beam", "Beam", "double", "Beam" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"draught", "Draught", "double", "Draught" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Freeboard is the reference for the bow and stern frame heights that follow, which are both
	// measured above it.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"freeboard", "Freeboard", "double", "Lowest height of ship side above water level" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bowframeheightabovefreeboard", "Bow frame height above freeboard", "double", "Bow frame height above freeboard" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternframeheightabovefreeboard", "Stern frame height above freeboard", "double", "Stern frame height above freeboard" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// Wall thickness and wall height. The height runs from the top of the ship side down to the
	// deck, according to its description.
	AttributeGroupSpec ags = new AttributeGroupSpec("Wall");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"wallthickness", "Wall thickness", "double", "Wall thickness" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"wallheight", "Wall height", "double", "Distance from top of ship side down to deck" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// domain:Colours names a shared colour domain. Every colour attribute in this method uses it
	// except the smoke colour.
	AttributeGroupSpec ags = new AttributeGroupSpec("Colours");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourhullbottom", "Colour hull bottom", "domain:Colours", "Colour hull bottom" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourhullside", "Colour hull sides", "domain:Colours", "Colour hull sides" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourhulldeck", "Colour deck", "domain:Colours", "Colour deck" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Keel");
	{
	String[] headings = null;
	int[] colwidths = null;
	// A boolean flag, the only one in the Keel group. The keel's colour, height, width and length
	// follow.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keelexternal", "Keel is external", "boolean", "Keel is external" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keelcolour", "Keel colour", "domain:Colours", "Keel colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keelheight", "Keel height", "double", "Keel height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keelwidth", "Keel width", "double", "Keel width" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keellength", "Keel length", "double", "Keel length" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Frame 0 is placed forward of the keel's aft end by this distance, which links the keel
	// length to the frame positions.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"keelframe0offset", "Keel frame 0 offset", "double", "Distance frame 0 is forward of the keel aft end" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Hull.m_attributepanelspec = aps;
panelspecs.add(aps);

// Viewpoint positions are measured from the ship centre rather than from the stern used by most
// other parts.
aps = new AttributePanelSpec("Viewpoint","Viewpoint");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// According to its description, this flag hides the symbol only in this editor's 3D views.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"hidden", "Hide viewpoint symbol", "boolean", "Hide the viewpoint symbol in the 3D views in this editor" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"xoffset", "Distance forward of ship centre", "double", "Distance forward of centre of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"heightoffset", "Height above ship centre", "double", "Height above centre of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Port-starboard distance from the centre line. Its description does not give a sign rule,
	// unlike the hull location's offset.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Offset from centre line", "double", "Horizontal distance port-starboard measured from centre line of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Angles are in degrees, according to the labels. The heading is relative to the bow, and a
	// smaller field of view magnifies more, so 30 magnifies more than 60.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"initialheading", "Initial heading (degrees)", "double", "Identifies which way viewpoint is initially facing relative to bow of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"initialfov", "Initial field of view (degrees)", "double", "The smaller the value the greater the magnification" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	// The symbol's colour, length and aspect ratio describe how the viewpoint is drawn in the
	// editor, separate from its position above.
	AttributeGroupSpec ags = new AttributeGroupSpec("Symbol");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"symbolcolour", "Symbol colour", "domain:Colours", "Symbol colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"symbollength", "Symbol length", "double", "Symbol length" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"symbolaspectratio", "Symbol aspect ratio", "double", "Symbol aspect ratio" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Viewpoint.m_attributepanelspec = aps;
panelspecs.add(aps);

// Bow has a single plain group, which also receives the bow type selection after it is attached to
// the panel.
aps = new AttributePanelSpec("Bow","Bow");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The stem visibility flag is followed by the stem's colour, width and height above the front
	// frame.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemvisible", "Stem is visible", "boolean", "Stem is visible" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemcolour", "Stem colour", "domain:Colours", "Stem colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemwidth", "Stem width", "double", "Stem width" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemheightabovefrontframe", "Stem height above front frame", "double", "Stem height above front frame" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	// the selection goes into the last group, which is already part of the panel
	{
	// A selection takes this server, its key, its label and two empty strings. Its cases are the
	// choices, and each case carries its own groups of attributes.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"stemtype","Bow type","","");
	{
		// The case name is the selectable value. Bow offers just one, straight.
		AttributeSpecCase ascase = new AttributeSpecCase("straight");
		{
			// A case group is built like a panel group but is added to the case rather than to the
			// panel.
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemrakeangle", "Stem rake angle", "double", "Horizontal distance from end of keel to end of stem" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// Stem depth is the aft-fore width of the stem post, according to its description.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"stemdepth", "Stem depth", "double", "Horizontal aft-fore width of stem post" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	// A case is added to its selection only after all its groups are complete, matching the order
	// used for panel groups.
	asselect.addCase(ascase);
	}
	// The selection is added to the group last, after the group's simple specs.
	ags.addSpec(asselect);
	}
}
Bow.m_attributepanelspec = aps;
panelspecs.add(aps);

// The Stern panel has a plain group for its end position, a Stern post group, and a stern type
// selection hung on the post group.
aps = new AttributePanelSpec("Stern","Stern");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternheightabovesternframe", "Stern height above stern frame", "double", "Height above first stern " , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Measured aft of frame 0, tying the stern end to the same frame that the keel's frame 0
	// offset positions.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternxoffset", "Stern end horizontal distance", "double", "Distance of stern end aft of frame 0" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Stern post");
	{
	String[] headings = null;
	int[] colwidths = null;
	// The stern post visibility flag is followed by its colour, length, rake angle, width and
	// depth.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostvisible", "Stern post is visible", "boolean", "Stern post is visible" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostcolour", "Stern post colour", "domain:Colours", "Stern post colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostlength", "Stern post length", "double", "Stern post length" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostrakeangle", "Stern post rake angle", "double", "Stern post rake angle" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostwidth", "Stern post width", "double", "Should be same as keel width?" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternpostdepth", "Stern post depth", "double", "Measured normal to back face" , headings, colwidths);
	ags.addSpec(ass);
	}
	// Same order as Bow: the group is attached first, then the selection is added to it.
	aps.addGroup(ags);
	{
	// Stern type has one case, transom, holding the stern board's top and bottom widths, height,
	// rake angle and colour.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"sterntype","Stern type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("transom");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternboardtopwidth", "Stern board top width", "double", "Stern board top width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternboardbottomwidth", "Stern board bottom width", "double", "Stern board bottom width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternboardheight", "Stern board height", "double", "Stern board height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternboardrakeangle", "Stern board rake angle", "double", "Stern board rake angle" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"sternboardcolour", "Stern board colour", "domain:Colours", "Stern board colour" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
Stern.m_attributepanelspec = aps;
panelspecs.add(aps);

// Rudder keeps everything in one group: name, position, shape, colour, a dimension triplet table
// and rotation bounds. No Add button in this method creates it.
aps = new AttributePanelSpec("Rudder","Rudder");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Fore-aft position measured from the back of the ship, the same origin used by
	// SternWheelAssembly, Funnel and Superstructure.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset", "double", "Horizontal fore-aft measured from back of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Centre offset", "double", "Horizontal port-starboardt measured from centre line of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height of base of rudder above keel" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"length", "Length", "double", "Length of hinged edge" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Rake is measured back from vertical along the hinged edge, according to the description.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rakeangle", "Rake angle", "double", "Angle of hinged edge back from vertical" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"hingededgethickness", "Hinge edge thickness", "double", "Thickness of rudder along the hinged straight edge" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = new String[3];
	headings[0] = "x";
	headings[1] = "y";
	headings[2] = "z";
	int[] colwidths = new int[3];
	colwidths[0] = 50;
	colwidths[1] = 50;
	colwidths[2] = 50;
	// The type string is double triplets, plural, while Centre uses double triplet. They are
	// distinct literals and each must be kept as written, along with the matching three-entry
	// headings and widths.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"dimensions", "Dimensions", "double triplets","Dimensions", headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The current rotation about the hinge, followed by separate minimum and maximum keys,
	// rotation_min and rotation_max.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation", "Rotation angle", "double", "Rotation of the rudder about its hinge" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_min", "Minimum rotation angle", "double", "Minimum rotation of the rudder about its hinge" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_max", "Maximum rotation angle", "double", "Maximum rotation of the rudder about its hinge" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Rudder.m_attributepanelspec = aps;
panelspecs.add(aps);

// The stern wheel assembly panel has plain placement attributes and a type selection whose single
// case describes the posts and the bottom beam.
aps = new AttributePanelSpec("SternWheelAssembly","Stern Wheel Assembly");
aps.m_isseparatemodel = true;
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// The offset is to the front of the assembly, measured from the back of the ship. SternWheel
	// later measures its wheel centre from this same front.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset", "double", "Horizontal distance to front of assembly from back of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Centre offset", "double", "Horizontal port-starboard measured from centre line of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height of base of sternwheel assembly above keel" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourassembly", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}
	// Group attached first, then the selection is added, as in the other selection panels.
	aps.addGroup(ags);
	{
	// The key type is also used by the selections in SternWheel, Crank, ConnectingRod, Funnel,
	// FunnelPlatform and SuperstructureSection. Each of these sits in a separate panel spec.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		// A single case, type 1, holds port and starboard post sizes as separate keys and the
		// horizontal beam's sizes, colour, indent and angle.
		AttributeSpecCase ascase = new AttributeSpecCase("type 1");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"outerwidth", "Outer width", "double", "Outer width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"portverticalpostheight", "Port vertical post height", "double", "Port vertical post height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"portverticalpostwidth", "Port vertical post width", "double", "Port vertical post width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// Post length runs stern to stem, according to the description, while height and width
			// are the post's other two sizes.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"portverticalpostlength", "Port vertical post length", "double", "stern to stem" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"starboardverticalpostheight", "Starboard vertical post height", "double", "Starboard vertical post height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"starboardverticalpostwidth", "Starboard vertical post width", "double", "Starboard vertical post width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"starboardverticalpostlength", "Starboard vertical post length", "double", "stern to stem" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamlength", "Horizontal beam length", "double", "Horizontal beam length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamwidth", "Horizontal beam width", "double", "Horizontal beam width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamheight", "Horizontal beam height", "double", "Horizontal beam height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamcolour", "Horizontal beam colour", "domain:Colours", "Horizontal beam colour" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// The beam indent is measured inward from the outer edge of the vertical posts, so it
			// depends on the post widths above.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamindent", "Horizontal beam indent", "double", "distance in from outer edge of vertical posts" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontalbeamangletohorizontal", "Horizontal beam angle to horizontal", "double", "this bottom beam not necessarily completely horizontal" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
SternWheelAssembly.m_attributepanelspec = aps;
panelspecs.add(aps);

// SternWheel has plain groups for name and colour, axle sizes, location and rotation, and a type
// selection offering two blade patterns.
aps = new AttributePanelSpec("SternWheel","Stern Wheel");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourwheel", "Wheel colour", "domain:Colours", "Wheel colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Driven components is a free String, with no format rule shown here.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"drivencomponents", "Driven components", "String", "Driven components" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Dimensions");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"axleouterlength", "Axle outer length", "double", "Length from outside of wheel outwards" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"axlediameter", "Axle diameter", "double", "Axle diameter" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Location");
	{
	String[] headings = null;
	int[] colwidths = null;
	// Both location values are relative to the wheel assembly, not the ship: the offset is from
	// the assembly front and the height is above the assembly base.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"bottomoffset", "Bottom offset", "double", "Horizontal distance to centre of wheel from front of rearwheel assembly" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height of centre of sternwheel above base of rear wheel assembly" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("Rotation");
	{
	String[] headings = null;
	int[] colwidths = null;
	// Wheel rotation in degrees, with minimum and maximum keys for testing the wheel turning.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation", "Rotation", "double", "Wheel rotation in degrees" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_min", "Minimum rotation", "double", "For testing wheel rotating" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_max", "Maximum rotation", "double", "For testing wheel rotating" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_speed", "Rotation speed (not used)", "double", "For testing wheel rotating" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rotation_function", "Rotation function (not used)", "String", "For testing wheel rotating" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	// Two cases. Blade pattern 1 spreads its attributes over four groups, and blade pattern 2 uses
	// one group.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("blade pattern 1");
		{
			// An empty untitled group is still added, so pattern 1 holds four groups, with Blades,
			// Radial struts and Chord struts after it.
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
		ascase.addGroup(agscase);
		}
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("Blades");
			{
			String[] headings = null;
			int[] colwidths = null;
			// The blade count is an int, as is its pattern 2 counterpart, numblades2.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"numblades", "Number of blades", "int", "Number of blades" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladeouterradius", "Blade outer radius", "double", "Blade outer radius" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladelength", "Blade length", "double", "Blades" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladewidth", "Blade width", "double", "Blade width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladethickness", "Blade thickness", "double", "Blade thickness" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// According to the description, this is the distance from the axle ends to the outer
			// edge of the blades, so it relates the blades to axleouterlength above.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladeaxleoffset", "Blade axle offset", "double", "distance from ends of axle to outer edge of blades" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
		{
			// Strut groups are built like the Blades group, each holding a length, width and
			// height.
			AttributeGroupSpec agscase = new AttributeGroupSpec("Radial struts");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"radialstrutlength", "Radial strut length", "double", "Radial strut length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"radialstrutwidth", "Radial strut width", "double", "Radial strut width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"radialstrutheight", "Radial strut height", "double", "Radial strut height" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("Chord struts");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"chordstrutlength", "Chord strut length", "double", "Chord strut length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"chordstrutwidth", "Chord strut width", "double", "Chord strut width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"chordstrutheight", "Chord strut height", "double", "Chord strut height" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	{
		// Pattern 2 keys end in 2 (numblades2, bladelength2, bladewidth2, bladethickness2), so
		// they never share a key with pattern 1 in the same panel.
		AttributeSpecCase ascase = new AttributeSpecCase("blade pattern 2");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"numblades2", "Number of blades", "int", "Number of blades" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladelength2", "Blade length", "double", "Blade length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladewidth2", "Blade width", "double", "Blade width" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"bladethickness2", "Blade thickness", "double", "Blade thickness" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
SternWheel.m_attributepanelspec = aps;
panelspecs.add(aps);

// Crank holds its side, axle indent and initial angle in the plain group, and its shape in a type
// 1 case.
aps = new AttributePanelSpec("Crank","Crank");
aps.m_isseparatemodel = true;
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Side is a free String, with port/starboard named only in the label.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"side", "Side (port/starboard)", "String", "Side (port/starboard)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"axleindent", "Axle indent", "double", "Axle indent" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"initialangle", "Initial angle", "double", "Initial angle" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("type 1");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"thickness", "Thickness", "double", "Thickness" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			// A two-column pair table with headings x and z, each 50 wide. For example, a row of
			// 0.2 and 0.5 means 0.2 from the back and 0.5 vertical, according to the description.
			String[] headings = new String[2];
			headings[0] = "x";
			headings[1] = "z";
			int[] colwidths = new int[2];
			colwidths[0] = 50;
			colwidths[1] = 50;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"dimensions", "Dimensions", "double pairs","x = offset from back, z = offset vertical. Assume symmetrical about own centre line", headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"axlecentreoffset", "Axle centre offset", "double", "Distance from start of dimensions to centre of axle on which crank rotaters" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// The crank pin offset is measured from the centre of the axle to the centre of the
			// connecting rod's rotation. ConnectingRod's crankpincentreoffset locates the same pin
			// from the rod's side.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankpinoffset", "Crank pin offset", "double", "distance from centre of axle on which crank rotates to centre of connecting rod rotation" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankcolour", "Crank colour", "domain:Colours", "Crank colour" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankpinlength", "Crank pin length", "double", "Crank pin length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankpindiameter", "Crank pin diameter", "double", "Crank pin diameter" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankpincolour", "Crank pin colour", "domain:Colours", "Crank pin colour" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
Crank.m_attributepanelspec = aps;
panelspecs.add(aps);

// ConnectingRod uses the same layout as Crank: side and colour in the plain group, and a type 1
// case with thickness, a pair table and a pin offset.
aps = new AttributePanelSpec("ConnectingRod","Connecting Rod");
aps.m_isseparatemodel = true;
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"side", "Side (port/starboard)", "String", "Side (port/starboard)" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"clearance", "Clearance from end of axle", "double", "Gap between axle and and connecting rod" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Angle to the horizontal when the rod is at its furthest extent, according to the
	// description.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"maxextentangle", "Maximum extent angle", "double", "angle to horizontal when at furthest extent" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("type 1");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"thickness", "Thickness", "double", "Thickness" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = new String[2];
			headings[0] = "x";
			headings[1] = "z";
			int[] colwidths = new int[2];
			colwidths[0] = 50;
			colwidths[1] = 50;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"dimensions", "Dimensions", "double pairs","x = offset from back, z = offset vertical. Assume symmetrical about own centre line", headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"crankpincentreoffset", "Crank pin centre offset", "double", "Distance from start of dimensions to centre of crank pin on which rod rotaters" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
ConnectingRod.m_attributepanelspec = aps;
panelspecs.add(aps);

// Funnel has one Add button, for FunnelPlatform, so its Add grid is a single row holding one
// button.
aps = new AttributePanelSpec("Funnel","Funnel");
{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("FunnelPlatform",0,1000000);
	aps.addAddButton(addbtn);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "name", "auto String", "name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Measured to the aft of the funnel from the back of the ship. FunnelPlatform's offset is
	// relative to the funnel's fore-aft origin instead.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset from stern", "double", "Horizontal distance to aft of funnel measured from back of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Offset from centre line", "double", "Horizontal port-starboardt measured from centre line of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height of base of funnel above keel" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"coloursides", "Colour of sides", "domain:Colours", "Colour of sides" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	// Funnel type offers racetrack and roundtwocolour. Both cases declare a key named height.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("racetrack");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"length", "Length fore-aft", "double", "Length fore-aft" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadth", "Breadth", "double", "Breadth" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "Height", "double", "Height" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	{
		// The two-colour round case has a second group, Colours, holding the top and bottom
		// section colours. The top section's height is in the first group.
		AttributeSpecCase ascase = new AttributeSpecCase("roundtwocolour");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"diameter", "Diameter", "double", "Diameter" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "Height", "double", "Height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"rakeangle", "Rake angle", "double", "Rake angle" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"heightcolourtopside", "Height of coloured top section", "double", "Height of coloured top section" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("Colours");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourtopside", "Colour of top section", "domain:Colours", "Colour of top section" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourbottomside", "Colour of bottom section", "domain:Colours", "Colour of bottom section" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
Funnel.m_attributepanelspec = aps;
panelspecs.add(aps);

// FunnelPlatform has only a name in its plain group. Its trapezium case holds the sizes, placement
// and three colours.
aps = new AttributePanelSpec("FunnelPlatform","Funnel Platform");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "name", "auto String", "name" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("trapezium");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"length", "length", "double", "length" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadthback", "breadthback", "double", "breadthback" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadthfront", "breadthfront", "double", "breadthfront" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "height", "double", "height" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "baseheight", "double", "baseheight" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			// Offset relative to the funnel's fore-aft origin, according to the description.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "", "double", "relative to funnel for-aft origin" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourtop", "colourtop", "domain:Colours", "colourtop" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourwall", "colourwall", "domain:Colours", "colourwall" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourunder", "colourunder", "domain:Colours", "colourunder" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
FunnelPlatform.m_attributepanelspec = aps;
panelspecs.add(aps);

// Superstructure holds placement only, and SuperstructureSection instances are added under it
// through its single Add button.
aps = new AttributePanelSpec("Superstructure","Superstructure");
{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("SuperstructureSection",0,1000000);
	aps.addAddButton(addbtn);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset from stern", "double", "Horizontal fore-aft measured from back of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"centreoffset", "Offset from centre", "double", "Horizontal port-starboardt measured from centre line of ship" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height of base of superstructure above keel" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Superstructure.m_attributepanelspec = aps;
panelspecs.add(aps);

// A section's main group receives two selections in turn: position type first, then shape type.
aps = new AttributePanelSpec("SuperstructureSection","Superstructure Section");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// An auto int ID. MastSection is the only other panel that uses this type string.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"id", "ID", "auto int", "ID" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "Height", "double", "Height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Offset relative to the superstructure's fore-aft origin, not to the back of the ship.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset", "double", "relative to superstructure for-aft origin" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourtop", "Top colour", "domain:Colours", "Top colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourwall", "Wall colour", "domain:Colours", "Wall colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colourunder", "Underpart colour", "domain:Colours", "Underpart colour" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
	{
	// Position type picks between stacked and floating. Only floating adds a key, baseheight.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"positiontype","Position type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("stacked");
		{
			// The stacked case carries just an empty group, so choosing it adds no attributes.
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	{
		AttributeSpecCase ascase = new AttributeSpecCase("floating");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Base height" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
	{
	// Shape type offers three cases, with distinct length keys (trapeziumlength, frustumlength)
	// and a point chain that needs no length.
	AttributeSpecSelection asselect = new AttributeSpecSelection(this,"type","Type","","");
	{
		AttributeSpecCase ascase = new AttributeSpecCase("trapezium");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"trapeziumlength", "Length", "double", "Length from back to front" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadthback", "Breadth of back", "double", "Breadth of back" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadthfront", "Breadth of front", "double", "Breadth of front" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	{
		AttributeSpecCase ascase = new AttributeSpecCase("trapezium_chain");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			// Here z is the port-starboard offset, not vertical as in the crank and rod tables.
			// For example, a row of 2 and 1.5 puts a point 1.5 to one side at 2 from the back,
			// with the other side mirrored as the description assumes.
			String[] headings = new String[2];
			headings[0] = "x";
			headings[1] = "z";
			int[] colwidths = new int[2];
			colwidths[0] = 50;
			colwidths[1] = 50;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"dimensions", "Dimensions", "double pairs","x = offset from back, z = offset port-starboard. Assume symmetrical about own centre line", headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	{
		AttributeSpecCase ascase = new AttributeSpecCase("rectangular_frustum");
		{
			AttributeGroupSpec agscase = new AttributeGroupSpec("[none]");
			{
			String[] headings = null;
			int[] colwidths = null;
			// Top breadth (breadth2) is added before bottom breadth (breadth1), so they appear in
			// that order despite the numbering.
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"frustumlength", "Length", "double", "Length from back to front" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadth2", "Breadth at top", "double", "Width of top of frustum" , headings, colwidths);
			agscase.addSpec(ass);
			}

			{
			String[] headings = null;
			int[] colwidths = null;
			AttributeSpecSimple ass = new AttributeSpecSimple(this,"breadth1", "Breadth at bottom", "double", "Width of bottom of frustum" , headings, colwidths);
			agscase.addSpec(ass);
			}
		ascase.addGroup(agscase);
		}
	asselect.addCase(ascase);
	}
	ags.addSpec(asselect);
	}
}
SuperstructureSection.m_attributepanelspec = aps;
panelspecs.add(aps);

// Mast has two Add buttons, MastSection and TripodLegs, so its Add grid is one row of two.
aps = new AttributePanelSpec("Mast","Mast");
{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("MastSection",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("TripodLegs",0,1000000);
	aps.addAddButton(addbtn);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"offset", "Offset", "double", "Offset" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"rakeangle", "Rake angle", "double", "Rake angle" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Base height" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Mast.m_attributepanelspec = aps;
panelspecs.add(aps);

// All TripodLegs distances are measured from the centre of the mast base, so they depend on the
// parent Mast's position.
aps = new AttributePanelSpec("TripodLegs","Tripod Legs");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"heightoftop", "Height of top", "double", "Height of top" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"topoffset", "Top offset", "double", "Distance back of top of tripod legs from centre of base of Mast" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseoffset", "Base offset", "double", "Distance back of base of leg from centre of base of Mast" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Distance from the fore-aft centre line to the centre of the leg bases, sideways, unlike the
	// two backward offsets above.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"basewidthoffset", "Base width offset", "double", "Distance from forward-aft centre line to centre of base of legs" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"diameter", "Diameter", "double", "Diameter" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Height above base of Mast" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
TripodLegs.m_attributepanelspec = aps;
panelspecs.add(aps);

// MastSection has three Add buttons: SquarePlatform, Yard and NamedLocationMastSection. 3/4 + 1
// gives one row, so they sit side by side.
aps = new AttributePanelSpec("MastSection","Mast Section");
{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("SquarePlatform",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("Yard",0,1000000);
	aps.addAddButton(addbtn);
}

{
	AttributeAddButtonSpec addbtn = new AttributeAddButtonSpec("NamedLocationMastSection",0,1000000);
	aps.addAddButton(addbtn);
}
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"id", "ID", "auto int", "ID" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"diameter", "Diameter", "double", "Diameter" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "Height", "double", "Height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	// Doubling is the overlap with the section below, and the horizontal offset is relative to
	// that section. Each section is placed from its predecessor.
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"doubling", "Doubling", "double", "Overlap with mast section below" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontaloffset", "Horizontal offset", "double", "Horizontal displacement relative to mast section below" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
MastSection.m_attributepanelspec = aps;
panelspecs.add(aps);

// The square platform's horizontal offset is relative to the mast section it belongs to, as its
// description states.
aps = new AttributePanelSpec("SquarePlatform","Square Platform");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"height", "Height", "double", "Height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"width", "Width", "double", "Width" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"depth", "Depth", "double", "Depth" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"baseheight", "Base height", "double", "Base height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"horizontaloffset", "Horizontal offset", "double", "Horizontal displacement relative to mast section" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
SquarePlatform.m_attributepanelspec = aps;
panelspecs.add(aps);

// A yard has size, pivot height and offset, and two angles: slope and facing.
aps = new AttributePanelSpec("Yard","Yard");
{
	AttributeGroupSpec ags = new AttributeGroupSpec("[none]");
	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"name", "Name", "auto String", "Name" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"colour", "Colour", "domain:Colours", "Colour" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"diameter", "Diameter", "double", "Diameter" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"length", "Length", "double", "Length" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"pivotheight", "Pivot height", "double", "Pivot height" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"pivotcentreoffset", "Pivot centre offset", "double", "Pivot centre offset" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"slope", "Slope angle", "double", "Slope angle" , headings, colwidths);
	ags.addSpec(ass);
	}

	{
	String[] headings = null;
	int[] colwidths = null;
	AttributeSpecSimple ass = new AttributeSpecSimple(this,"facing", "Facing angle", "double", "Facing angle" , headings, colwidths);
	ags.addSpec(ass);
	}
	aps.addGroup(ags);
}
Yard.m_attributepanelspec = aps;
panelspecs.add(aps);


		
		// The list holds all 22 specs. The same spec objects are also reachable through the
		// classes' static fields.
		return panelspecs;
	}


	/**
	 * Called by every Add button's listener with that button's class name, which is passed
	 * unchanged to the model builder's loader.
	 */
	public void addComponent(String componentclass)
	{
		m_modelbuilder.m_modelloader.addComponent(componentclass);
	}

	
	public void updateModel()
	{
		// While the model builder's loading flag is set, the call does nothing. Otherwise the
		// update is delegated to the model builder.
		if (!(m_modelbuilder.m_isLoadingGUI))
		{
			m_modelbuilder.updateModel();
		}
	}

	/**
	 * Passes the class name to the component class server and returns its array directly, with no
	 * copy or null check here.
	 */
	public String[] getComponentNames(String classname)
	{
		return m_modelbuilder.m_componentclassserver.getNames(classname);
	}
	
	/**
	 * Builds one panel per spec in list order and adds each to panelstack. An empty list adds
	 * nothing.
	 */
	public void generateGUI(ArrayList<AttributePanelSpec> panelspecs, JPanel panelstack)
	{
		for (int i = 0; i < panelspecs.size(); i++)
		{
			AttributePanelSpec aps = panelspecs.get(i);
			AttributePanel componentpanel = generateGUIPanel(aps);
	
            // The class name is the add constraint. If panelstack uses a CardLayout, this string
            // becomes the card name, so a panel can be shown by its class name.
            panelstack.add(componentpanel, aps.m_classname);
		}		
	}
	
	/**
	 * Builds a vertically stacked panel in three parts: a title row with the label and buttons, a
	 * grid of Add buttons, and a body in which each group generates its own controls.
	 */
	public AttributePanel generateGUIPanel(AttributePanelSpec aps)
	{
		// The panel receives the model builder and acts as the action listener for the Update and
		// Edit model buttons.
		AttributePanel componentpanel = new AttributePanel(m_modelbuilder);
		// Assigned before any group generates its controls, so during the build this field refers
		// to the panel under construction. Afterwards it keeps the last panel built.
		m_currentattributepanel = componentpanel;
		// The body is later placed NORTH in this BorderLayout container, which gives it its
		// preferred height instead of stretching it over spare space.
		JPanel bodycontainerpanel = new JPanel(new BorderLayout());
		JPanel titlepanel = new JPanel();
		JPanel buttonspanel = new JPanel();
		JPanel bodypanel = new JPanel();

		// BoxLayout must be given the same container it lays out; Swing rejects a BoxLayout shared
		// with another container.
		componentpanel.setLayout(new BoxLayout(componentpanel, BoxLayout.Y_AXIS));
		
        String componentclass = aps.m_classname;
        String componentlabel = aps.m_classlabel;

        JLabel lbl = new JLabel(componentlabel);
        // The logical Serif font, bold, 16 point, is used for the panel heading.
        lbl.setFont(new Font("Serif", Font.BOLD, 16));
	    // The class name is stored on the panel itself and matches the key used when generateGUI
	    // adds the panel to the stack.
	    componentpanel.m_classname = componentclass;


        JButton btnUpdate = new JButton("Update");
        btnUpdate.setToolTipText("Click to update the model");
        // The action command string is what the shared listener receives, which is how one
        // listener tells Update apart from Edit model.
        btnUpdate.setActionCommand("Update model");
        btnUpdate.addActionListener(componentpanel);

        titlepanel.add(lbl);
        titlepanel.add(btnUpdate);
        
       // The Edit model button is added only for specs flagged as a separate model, and it uses
       // the same listener with its own command.
       if (aps.m_isseparatemodel)
       {
    	   JButton btnEditModel = new JButton("Edit model");
    	   btnEditModel.setToolTipText("Click to open a new tab to edit the model");
    	   btnEditModel.setActionCommand("Edit model");
    	   btnEditModel.addActionListener(componentpanel);
    	   titlepanel.add(btnEditModel);
       }
        

        componentpanel.add(titlepanel);
  
	    // Four buttons per row are requested, but GridLayout uses this column count only when the
	    // row count is zero.
	    int numbuttonsperrow = 4;
		int numbuttons = aps.m_attributeaddbuttonspecs.size();
		// Integer division plus one: 0 buttons give 1 row, 3 give 1, 4 give 2 and 5 give 2. The
		// result is never zero, which GridLayout needs when columns are derived.
		int numbuttonrows = (numbuttons/numbuttonsperrow) + 1;
		
		// With a nonzero row count, GridLayout ignores the column argument and uses
		// ceil(buttons/rows) columns. Hull's 5 buttons in 2 rows lay out as 3 and 2, and 4 buttons
		// in 2 rows form a 2 by 2 grid.
		buttonspanel.setLayout(new GridLayout(numbuttonrows,numbuttonsperrow));
		
        for (int nbtn = 0; nbtn < numbuttons; nbtn++)
        {
        	AttributeAddButtonSpec addbtnspec = aps.m_attributeaddbuttonspecs.get(nbtn);
        	// Declared final so the anonymous listener below can capture it. Each button keeps the
        	// class name from its own loop iteration.
        	final String classname = addbtnspec.m_classname;
        	String addlabel = "Add " + classname;
        	
 		    JButton addbtn = new JButton(addlabel);
 		    // The table key is the full label, for example Add Viewpoint, so lookups must include
 		    // the Add prefix.
 		    componentpanel.m_addButtonsTable.put(addlabel, addbtn);
 		    addbtn.addActionListener(new ActionListener() 
    		    {
    			 public void actionPerformed(ActionEvent le) 
    			 {
    				 // Calls the outer addComponent, which forwards the class name to the model
    				 // loader.
    				 addComponent(classname);
    			 }
    		    });
        
 		    buttonspanel.add(addbtn);
        }

		componentpanel.add(buttonspanel);
		
		// The body stacks groups vertically, each below the previous one, in spec order.
		bodypanel.setLayout(new BoxLayout(bodypanel, BoxLayout.Y_AXIS));

        // The qualifier is empty for every top-level group of every panel.
        String controlkeyqualifier = "";

        // Groups render in the order they were added to the spec. Each receives the class name,
        // the panel, the body and the qualifier.
        for (int j = 0; j < aps.m_attributegroupspecs.size(); j++)
        {
        	AttributeGroupSpec ags = aps.m_attributegroupspecs.get(j);
        	ags.generateGUI(componentclass, componentpanel, bodypanel, controlkeyqualifier);
        }


        bodycontainerpanel.add(bodypanel, BorderLayout.NORTH);

        // The body container goes last in the vertical stack, below the title row and the Add
        // grid.
        componentpanel.add(bodycontainerpanel);
	    return componentpanel;
	}

	

}
