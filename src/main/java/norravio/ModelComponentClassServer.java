/*
 * Keeps one list of model components per component class and answers requests that name a class by
 * its simple class name. getNames reads those lists, and initialiseComponentLists empties them.
 * addAttributeControl files a GUI control on the component that AttributeGUIServer currently
 * targets. pasteComponent attaches a copy of one component beneath another, and deleteComponent
 * detaches a component from its parent. Every method dispatches through an else-if chain of exact
 * string comparisons, so a class name that matches no branch gets no action and no message. The
 * parent-child links these methods edit are a back reference on each child, such as m_hull, plus a
 * list or single field on the parent.
 */
package norravio;

import commonutilities.BuilderComponent;
import commonutilities.ComponentClassServer;
import commonutilities.JModelPanel;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * m_modelbuilder, set by the constructor, is inherited from ComponentClassServer.
 */
public class ModelComponentClassServer extends ComponentClassServer
{
    /**
     * Each of these 22 lists holds components of one class and is package-visible. This file never
     * adds to them: initialiseComponentLists clears them and getNames reads them.
     */
    ArrayList<SternWheelerPaddleSteamer> m_sternwheelerpaddlesteamers = new ArrayList<SternWheelerPaddleSteamer>();
    ArrayList<MainAttributes> m_mainattributess = new ArrayList<MainAttributes>();
    ArrayList<NamedLocationHull> m_namedlocationhulls = new ArrayList<NamedLocationHull>();
    ArrayList<NamedLocationMastSection> m_namedlocationmastsections = new ArrayList<NamedLocationMastSection>();
    ArrayList<Hull> m_hulls = new ArrayList<Hull>();
    ArrayList<Viewpoint> m_viewpoints = new ArrayList<Viewpoint>();
    ArrayList<Bow> m_bows = new ArrayList<Bow>();
    ArrayList<Stern> m_sterns = new ArrayList<Stern>();
    ArrayList<Rudder> m_rudders = new ArrayList<Rudder>();
    ArrayList<SternWheelAssembly> m_sternwheelassemblys = new ArrayList<SternWheelAssembly>();
    ArrayList<SternWheel> m_sternwheels = new ArrayList<SternWheel>();
    ArrayList<Crank> m_cranks = new ArrayList<Crank>();
    ArrayList<ConnectingRod> m_connectingrods = new ArrayList<ConnectingRod>();
    ArrayList<Funnel> m_funnels = new ArrayList<Funnel>();
    ArrayList<FunnelPlatform> m_funnelplatforms = new ArrayList<FunnelPlatform>();
    ArrayList<Superstructure> m_superstructures = new ArrayList<Superstructure>();
    ArrayList<SuperstructureSection> m_superstructuresections = new ArrayList<SuperstructureSection>();
    ArrayList<Mast> m_masts = new ArrayList<Mast>();
    ArrayList<TripodLegs> m_tripodlegss = new ArrayList<TripodLegs>();
    ArrayList<MastSection> m_mastsections = new ArrayList<MastSection>();
    ArrayList<SquarePlatform> m_squareplatforms = new ArrayList<SquarePlatform>();
    ArrayList<Yard> m_yards = new ArrayList<Yard>();

    /**
     * Stores the panel in the inherited m_modelbuilder field and builds nothing else; the 22 lists
     * above already exist empty from their field initialisers.
     */
    public ModelComponentClassServer(JModelPanel modelbuilder)
    {
        m_modelbuilder = modelbuilder;
    }

    /**
     * Empties all 22 lists in place rather than replacing them, so any other code holding a
     * reference to one of these ArrayList objects sees it empty afterwards. The order of the clear
     * calls does not matter, since no list depends on another.
     */
    public void initialiseComponentLists()
    {
        m_sternwheelerpaddlesteamers.clear();
        m_mainattributess.clear();
        m_namedlocationhulls.clear();
        m_namedlocationmastsections.clear();
        m_hulls.clear();
        m_viewpoints.clear();
        m_bows.clear();
        m_sterns.clear();
        m_rudders.clear();
        m_sternwheelassemblys.clear();
        m_sternwheels.clear();
        m_cranks.clear();
        m_connectingrods.clear();
        m_funnels.clear();
        m_funnelplatforms.clear();
        m_superstructures.clear();
        m_superstructuresections.clear();
        m_masts.clear();
        m_tripodlegss.clear();
        m_mastsections.clear();
        m_squareplatforms.clear();
        m_yards.clear();
    }

    /**
     * Returns the m_name of each component in the list for the named class, in list order, as a
     * newly built array; for example, two hulls named A and B give {A, B}. An empty list yields a
     * zero-length array. A name matching no branch, including one that differs only in case
     * because equals is case-sensitive, returns null. A null componentclass throws
     * NullPointerException at the first equals call.
     */
    public String[] getNames(String componentclass)
    {
        // Stays null unless one branch below matches, which is how an unknown class name reaches
        // the caller as a null result.
        String[] names = null;

        if (componentclass.equals("SternWheelerPaddleSteamer"))
        {
            // Sizing the array from the list before the loop means the array length always equals
            // the component count at this moment.
            int nnames = m_sternwheelerpaddlesteamers.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                // Copies the reference held in m_name, so a component whose m_name is null puts a
                // null entry in the array.
                names[i] = m_sternwheelerpaddlesteamers.get(i).m_name;
            }
        }

        else if (componentclass.equals("MainAttributes"))
        {
            // Every branch from here down repeats the same size-then-copy pattern and differs only
            // in which list it reads.
            int nnames = m_mainattributess.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_mainattributess.get(i).m_name;
            }
        }

        else if (componentclass.equals("NamedLocationHull"))
        {
            int nnames = m_namedlocationhulls.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_namedlocationhulls.get(i).m_name;
            }
        }

        else if (componentclass.equals("NamedLocationMastSection"))
        {
            int nnames = m_namedlocationmastsections.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_namedlocationmastsections.get(i).m_name;
            }
        }

        else if (componentclass.equals("Hull"))
        {
            int nnames = m_hulls.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_hulls.get(i).m_name;
            }
        }

        else if (componentclass.equals("Viewpoint"))
        {
            int nnames = m_viewpoints.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_viewpoints.get(i).m_name;
            }
        }

        else if (componentclass.equals("Bow"))
        {
            int nnames = m_bows.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_bows.get(i).m_name;
            }
        }

        else if (componentclass.equals("Stern"))
        {
            int nnames = m_sterns.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_sterns.get(i).m_name;
            }
        }

        else if (componentclass.equals("Rudder"))
        {
            int nnames = m_rudders.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_rudders.get(i).m_name;
            }
        }

        else if (componentclass.equals("SternWheelAssembly"))
        {
            int nnames = m_sternwheelassemblys.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_sternwheelassemblys.get(i).m_name;
            }
        }

        else if (componentclass.equals("SternWheel"))
        {
            // SternWheel is its own class here, distinct from SternWheelAssembly above; each
            // string selects exactly one list.
            int nnames = m_sternwheels.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_sternwheels.get(i).m_name;
            }
        }

        else if (componentclass.equals("Crank"))
        {
            int nnames = m_cranks.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_cranks.get(i).m_name;
            }
        }

        else if (componentclass.equals("ConnectingRod"))
        {
            int nnames = m_connectingrods.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_connectingrods.get(i).m_name;
            }
        }

        else if (componentclass.equals("Funnel"))
        {
            int nnames = m_funnels.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_funnels.get(i).m_name;
            }
        }

        else if (componentclass.equals("FunnelPlatform"))
        {
            int nnames = m_funnelplatforms.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_funnelplatforms.get(i).m_name;
            }
        }

        else if (componentclass.equals("Superstructure"))
        {
            int nnames = m_superstructures.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_superstructures.get(i).m_name;
            }
        }

        else if (componentclass.equals("SuperstructureSection"))
        {
            int nnames = m_superstructuresections.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_superstructuresections.get(i).m_name;
            }
        }

        else if (componentclass.equals("Mast"))
        {
            int nnames = m_masts.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_masts.get(i).m_name;
            }
        }

        else if (componentclass.equals("TripodLegs"))
        {
            // The list is named m_tripodlegss, while the string it is matched against is
            // TripodLegs.
            int nnames = m_tripodlegss.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_tripodlegss.get(i).m_name;
            }
        }

        else if (componentclass.equals("MastSection"))
        {
            int nnames = m_mastsections.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_mastsections.get(i).m_name;
            }
        }

        else if (componentclass.equals("SquarePlatform"))
        {
            int nnames = m_squareplatforms.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_squareplatforms.get(i).m_name;
            }
        }

        else if (componentclass.equals("Yard"))
        {
            // Yard is the last branch. The chain covers the same 22 classes as the lists, from
            // SternWheelerPaddleSteamer to Yard.
            int nnames = m_yards.size();
            names = new String[nnames];

            for (int i=0; i<nnames; i++)
            {
                names[i] = m_yards.get(i).m_name;
            }
        }

        // At most one branch has run, because the chain uses else-if; the array is handed back
        // without a further copy.
        return names;
    }

    /**
     * Puts attribGUIcomponent under label into the m_attributecontrols of the static
     * AttributeGUIServer.m_targetcomponent; componentclass only chooses which cast to apply. The
     * caller must first set m_targetcomponent to an instance of that class, or the cast throws
     * ClassCastException. A name matching none of the 22 branches stores nothing.
     */
    public void addAttributeControl(String componentclass, String label, Component attribGUIcomponent)
    {
        if (componentclass.equals("SternWheelerPaddleSteamer"))
        {
            // Casting null succeeds in Java, so a null m_targetcomponent gets past this line and
            // then fails on the put below with NullPointerException.
            SternWheelerPaddleSteamer obj = (SternWheelerPaddleSteamer) AttributeGUIServer.m_targetcomponent;
            // The label is the key, and the control is attached to this one target component, not
            // to every component of the class.
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("MainAttributes"))
        {
            MainAttributes obj = (MainAttributes) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("NamedLocationHull"))
        {
            NamedLocationHull obj = (NamedLocationHull) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("NamedLocationMastSection"))
        {
            NamedLocationMastSection obj = (NamedLocationMastSection) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Hull"))
        {
            Hull obj = (Hull) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Viewpoint"))
        {
            Viewpoint obj = (Viewpoint) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Bow"))
        {
            Bow obj = (Bow) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Stern"))
        {
            Stern obj = (Stern) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Rudder"))
        {
            Rudder obj = (Rudder) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("SternWheelAssembly"))
        {
            SternWheelAssembly obj = (SternWheelAssembly) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("SternWheel"))
        {
            SternWheel obj = (SternWheel) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Crank"))
        {
            Crank obj = (Crank) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("ConnectingRod"))
        {
            ConnectingRod obj = (ConnectingRod) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Funnel"))
        {
            Funnel obj = (Funnel) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("FunnelPlatform"))
        {
            FunnelPlatform obj = (FunnelPlatform) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Superstructure"))
        {
            Superstructure obj = (Superstructure) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("SuperstructureSection"))
        {
            SuperstructureSection obj = (SuperstructureSection) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Mast"))
        {
            Mast obj = (Mast) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("TripodLegs"))
        {
            TripodLegs obj = (TripodLegs) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("MastSection"))
        {
            MastSection obj = (MastSection) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("SquarePlatform"))
        {
            SquarePlatform obj = (SquarePlatform) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }

        else if (componentclass.equals("Yard"))
        {
            // Last of the 22 branches, matching the class list used by getNames.
            Yard obj = (Yard) AttributeGUIServer.m_targetcomponent;
            obj.m_attributecontrols.put(label,attribGUIcomponent);
        }
    }

    /**
     * Attaches a copy of copycomp beneath currentcomp when the pair of simple class names is one
     * the chain accepts. Hull takes Viewpoint, Superstructure, Funnel, Mast and NamedLocationHull;
     * Funnel takes FunnelPlatform; Superstructure takes SuperstructureSection; Mast takes
     * MastSection and TripodLegs; MastSection takes SquarePlatform, Yard and
     * NamedLocationMastSection. Each accepted child list is capped at 10000 entries. Every other
     * matched pair gets a refusal dialog. A target class with no branch, such as
     * SternWheelerPaddleSteamer, gets neither a change nor a dialog.
     */
    public void pasteComponent(BuilderComponent currentcomp, BuilderComponent copycomp)
    {
        // Dispatch compares simple names, so each cast below assumes the simple name identifies
        // the class; getClass returns the runtime class, so a subclass would have its own simple
        // name and miss every branch.
        String currentcomponentclass = currentcomp.getClass().getSimpleName();
        String copycomponentclass = copycomp.getClass().getSimpleName();

        if (currentcomponentclass.equals("MainAttributes"))
        {
            // MainAttributes accepts no pasted child, so any paste onto it is refused whatever
            // copycomp is.
            // A null parent component makes JOptionPane use a default frame. The dialog is modal,
            // so pasteComponent returns only after the user dismisses it.
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("NamedLocationHull"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("NamedLocationMastSection"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Hull"))
        {
            // Hull is the only target with several accepted child classes; each accepted branch
            // checks the cap, copies, sets the back reference, adjusts position where needed and
            // appends.
            Hull hull = (Hull) currentcomp;

            if (copycomponentclass.equals("Viewpoint"))
            {
                // The cap check uses strict less-than: at 9999 viewpoints the copy is still added,
                // making 10000, and after that every further paste is refused.
                if (hull.m_viewpoints.size() < 10000)
                {
                    Viewpoint viewpoint = (Viewpoint) copycomp;
                    // Only the object returned by deepCopy is attached, and copycomp itself is not
                    // modified in this branch, so the same source can be pasted repeatedly.
                    Viewpoint newviewpoint = Viewpoint.deepCopy(viewpoint);

                    // Points the copy's back reference at this hull; deleteComponent later follows
                    // m_hull to find the list to remove the copy from.
                    newviewpoint.m_hull = hull;

                    // Places the copy 15 past the m_xoffset of the hull's last viewpoint, so
                    // successive pastes march along: if the last viewpoint sits at 30, the copy
                    // gets 45.
                    if (hull.m_viewpoints.size() > 0)
                    {
                        Viewpoint lastviewpoint = hull.m_viewpoints.get(hull.m_viewpoints.size()-1);
                        newviewpoint.m_xoffset = lastviewpoint.m_xoffset + 15;
                    }

                    else
                    {
                        // With no viewpoints yet, the base is the source's own m_xoffset rather
                        // than zero: a source at 0 gives 15, and a source at 40 gives 55.
                        newviewpoint.m_xoffset = viewpoint.m_xoffset + 15;
                    }

                    // Appending last makes this copy the last viewpoint, so the next paste onto
                    // this hull offsets 15 further from it.
                    hull.m_viewpoints.add(newviewpoint);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("Bow"))
            {
                // Refused without looking at hull.m_bow; Stern, Rudder and SternWheelAssembly
                // below are treated the same way, and only the message text differs from the
                // generic refusal.
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  1 allowed and  already in place");
            }

            else if (copycomponentclass.equals("Stern"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  1 allowed and  already in place");
            }

            else if (copycomponentclass.equals("Superstructure"))
            {
                // Same cap rule as viewpoints: at most 10000 superstructures per hull.
                if (hull.m_superstructures.size() < 10000)
                {
                    Superstructure superstructure = (Superstructure) copycomp;
                    Superstructure newsuperstructure = Superstructure.deepCopy(superstructure);

                    newsuperstructure.m_hull = hull;

                    if (hull.m_superstructures.size() > 0)
                    {
                        Superstructure lastsuperstructure = hull.m_superstructures.get(hull.m_superstructures.size()-1);
                        // Superstructure copies use m_offset in steps of 15: a last superstructure
                        // at m_offset 20 gives the copy 35.
                        newsuperstructure.m_offset = lastsuperstructure.m_offset + 15;
                    }

                    else
                    {
                        // Empty list: the copy goes 15 past the source's m_offset, e.g. source at
                        // 5 gives 20.
                        newsuperstructure.m_offset = superstructure.m_offset + 15;
                    }

                    hull.m_superstructures.add(newsuperstructure);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("Funnel"))
            {
                if (hull.m_funnels.size() < 10000)
                {
                    // Funnels follow the same copy-and-attach steps as superstructures but use a
                    // smaller step.
                    Funnel funnel = (Funnel) copycomp;
                    Funnel newfunnel = Funnel.deepCopy(funnel);

                    newfunnel.m_hull = hull;

                    if (hull.m_funnels.size() > 0)
                    {
                        Funnel lastfunnel = hull.m_funnels.get(hull.m_funnels.size()-1);
                        // Funnel copies step by 10 rather than 15: a last funnel at m_offset 20
                        // gives 30, and with no funnels a source at 0 gives 10.
                        newfunnel.m_offset = lastfunnel.m_offset + 10;
                    }

                    else
                    {
                        newfunnel.m_offset = funnel.m_offset + 10;
                    }

                    hull.m_funnels.add(newfunnel);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("SternWheelAssembly"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  1 allowed and  already in place");
            }

            else if (copycomponentclass.equals("Mast"))
            {
                // Masts use the 10000 cap and a step of 15 on m_offset, like superstructures.
                if (hull.m_masts.size() < 10000)
                {
                    Mast mast = (Mast) copycomp;
                    Mast newmast = Mast.deepCopy(mast);

                    newmast.m_hull = hull;

                    if (hull.m_masts.size() > 0)
                    {
                        Mast lastmast = hull.m_masts.get(hull.m_masts.size()-1);
                        // A last mast at m_offset 45 puts the new mast at 60.
                        newmast.m_offset = lastmast.m_offset + 15;
                    }

                    else
                    {
                        newmast.m_offset = mast.m_offset + 15;
                    }

                    hull.m_masts.add(newmast);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("Rudder"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  1 allowed and  already in place");
            }

            else if (copycomponentclass.equals("NamedLocationHull"))
            {
                // Named locations are copied and attached with no position adjustment, so the copy
                // keeps whatever values deepCopy gave it.
                if (hull.m_namedlocationhulls.size() < 10000)
                {
                    NamedLocationHull namedlocationhull = (NamedLocationHull) copycomp;
                    NamedLocationHull newnamedlocationhull = NamedLocationHull.deepCopy(namedlocationhull);

                    newnamedlocationhull.m_hull = hull;

                    hull.m_namedlocationhulls.add(newnamedlocationhull);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else
            {
                // Any other child class, including Hull itself, Crank or SternWheel, is refused on
                // a hull.
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("Viewpoint"))
        {
            // Viewpoint accepts no children, so every paste onto it is refused.
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Bow"))
        {
            // Bow, Stern and Rudder below are all targets that refuse any paste.
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Stern"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Rudder"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("SternWheelAssembly"))
        {
            // The single SternWheel slot is never filled by pasting; the refusal is given without
            // checking the assembly's m_sternwheel.
            if (copycomponentclass.equals("SternWheel"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  1 allowed and  already in place");
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("SternWheel"))
        {
            // Crank and ConnectingRod are refused without checking m_cranks or m_connectingrods;
            // only the message wording differs from the generic refusal.
            if (copycomponentclass.equals("Crank"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  10000 allowed and  already in place");
            }

            else if (copycomponentclass.equals("ConnectingRod"))
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass + ".\nOnly  10000 allowed and  already in place");
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("Crank"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("ConnectingRod"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Funnel"))
        {
            Funnel funnel = (Funnel) currentcomp;

            if (copycomponentclass.equals("FunnelPlatform"))
            {
                // A funnel may hold up to 10000 platforms; copies are attached without any height
                // or offset change.
                if (funnel.m_funnelplatforms.size() < 10000)
                {
                    FunnelPlatform funnelplatform = (FunnelPlatform) copycomp;
                    FunnelPlatform newfunnelplatform = FunnelPlatform.deepCopy(funnelplatform);

                    // Sets the back reference that deleteComponent follows to remove the platform
                    // from this funnel.
                    newfunnelplatform.m_funnel = funnel;

                    funnel.m_funnelplatforms.add(newfunnelplatform);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("FunnelPlatform"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Superstructure"))
        {
            Superstructure superstructure = (Superstructure) currentcomp;

            if (copycomponentclass.equals("SuperstructureSection"))
            {
                // The SuperstructureSection path is the only one here that renumbers instead of
                // shifting a position.
                if (superstructure.m_superstructuresections.size() < 10000)
                {
                    SuperstructureSection superstructuresection = (SuperstructureSection) copycomp;
                    SuperstructureSection newsuperstructuresection = SuperstructureSection.deepCopy(superstructuresection);

                    newsuperstructuresection.m_superstructure = superstructure;

                    if (superstructure.m_superstructuresections.size() > 0)
                    {
                        SuperstructureSection lastsuperstructuresection = superstructure.m_superstructuresections.get(superstructure.m_superstructuresections.size()-1);
                        // The copy takes the last section's m_id plus 1: a last id of 4 gives 5.
                        newsuperstructuresection.m_id = lastsuperstructuresection.m_id + 1;
                    }

                    else
                    {
                        // With no sections yet, the copy's id is the source's id plus 1, e.g.
                        // source id 0 gives 1.
                        newsuperstructuresection.m_id = superstructuresection.m_id + 1;
                    }

                    superstructure.m_superstructuresections.add(newsuperstructuresection);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("SuperstructureSection"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Mast"))
        {
            Mast mast = (Mast) currentcomp;

            if (copycomponentclass.equals("MastSection"))
            {
                // Mast sections are copied and attached with the 10000 cap and no position
                // adjustment.
                if (mast.m_mastsections.size() < 10000)
                {
                    MastSection mastsection = (MastSection) copycomp;
                    MastSection newmastsection = MastSection.deepCopy(mastsection);

                    newmastsection.m_mast = mast;

                    mast.m_mastsections.add(newmastsection);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("TripodLegs"))
            {
                // Tripod legs are single-valued and accepted only while m_tripodlegs is null.
                if (mast.m_tripodlegs == null)
                {
                    TripodLegs tripodlegs = (TripodLegs) copycomp;
                    TripodLegs newtripodlegs = TripodLegs.deepCopy(tripodlegs);

                    newtripodlegs.m_mast = mast;

                    mast.m_tripodlegs = newtripodlegs;
                }

                else
                {
                    // The existing tripod legs stay in place; the mast must first lose them
                    // through deleteComponent before a paste is accepted.
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("TripodLegs"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("MastSection"))
        {
            MastSection mastsection = (MastSection) currentcomp;

            if (copycomponentclass.equals("SquarePlatform"))
            {
                // A mast section holds up to 10000 square platforms; each copy is raised relative
                // to the last one.
                if (mastsection.m_squareplatforms.size() < 10000)
                {
                    SquarePlatform squareplatform = (SquarePlatform) copycomp;
                    SquarePlatform newsquareplatform = SquarePlatform.deepCopy(squareplatform);

                    newsquareplatform.m_mastsection = mastsection;

                    if (mastsection.m_squareplatforms.size() > 0)
                    {
                        SquarePlatform lastsquareplatform = mastsection.m_squareplatforms.get(mastsection.m_squareplatforms.size()-1);
                        // Each copy sits 3 above the last platform's m_baseheight: a last base
                        // height of 12 gives 15.
                        newsquareplatform.m_baseheight = lastsquareplatform.m_baseheight + 3;
                    }

                    else
                    {
                        // Empty list: the copy goes 3 above the source, so a source at 0 gives 3.
                        newsquareplatform.m_baseheight = squareplatform.m_baseheight + 3;
                    }

                    mastsection.m_squareplatforms.add(newsquareplatform);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("Yard"))
            {
                if (mastsection.m_yards.size() < 10000)
                {
                    Yard yard = (Yard) copycomp;
                    Yard newyard = Yard.deepCopy(yard);

                    newyard.m_mastsection = mastsection;

                    if (mastsection.m_yards.size() > 0)
                    {
                        Yard lastyard = mastsection.m_yards.get(mastsection.m_yards.size()-1);
                        // Yards step by 5 on m_pivotheight: a last yard pivoting at 20 gives the
                        // copy 25, and with no yards a source at 10 gives 15.
                        newyard.m_pivotheight = lastyard.m_pivotheight + 5;
                    }

                    else
                    {
                        newyard.m_pivotheight = yard.m_pivotheight + 5;
                    }

                    mastsection.m_yards.add(newyard);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else if (copycomponentclass.equals("NamedLocationMastSection"))
            {
                // Named locations on a mast section mirror those on the hull: they are capped at
                // 10000 and get no position change.
                if (mastsection.m_namedlocationmastsections.size() < 10000)
                {
                    NamedLocationMastSection namedlocationmastsection = (NamedLocationMastSection) copycomp;
                    NamedLocationMastSection newnamedlocationmastsection = NamedLocationMastSection.deepCopy(namedlocationmastsection);

                    newnamedlocationmastsection.m_mastsection = mastsection;

                    mastsection.m_namedlocationmastsections.add(newnamedlocationmastsection);
                }

                else
                {
                    JOptionPane.showMessageDialog(null,"No more allowed");
                }
            }

            else
            {
                JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
            }
        }

        else if (currentcomponentclass.equals("SquarePlatform"))
        {
            // SquarePlatform and Yard below are targets that accept no children, so every paste
            // onto them is refused.
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }

        else if (currentcomponentclass.equals("Yard"))
        {
            JOptionPane.showMessageDialog(null,"Cannot paste " + copycomponentclass + " to " + currentcomponentclass);
        }
    }

    /**
     * Detaches comp from its parent by following the back reference stored on comp. Single-valued
     * links are set to null: m_mainattributes and m_hull on the steamer, m_bow, m_stern, m_rudder
     * and m_sternwheelassembly on the hull, m_sternwheel on the assembly, and m_tripodlegs on the
     * mast. List links lose the element. Only the parent's side changes; comp keeps its own back
     * reference and its children, and the server's lists are untouched.
     */
    public void deleteComponent(BuilderComponent comp)
    {
        // As in pasteComponent, dispatch is by simple name; a SternWheelerPaddleSteamer or any
        // unmatched class makes the call do nothing, with no dialog.
        String componentclass = comp.getClass().getSimpleName();

        if (componentclass.equals("MainAttributes"))
        {
            MainAttributes mainattributes = (MainAttributes) comp;
            // The back reference is the only route to the parent; a component whose
            // m_sternwheelerpaddlesteamer is null was never attached, or has already been
            // detached.
            SternWheelerPaddleSteamer sternwheelerpaddlesteamer = mainattributes.m_sternwheelerpaddlesteamer;

             // The null check makes deleting an unattached component a no-op instead of a
             // NullPointerException.
             if (sternwheelerpaddlesteamer != null)
             {
                 // Clears the field without checking that it still refers to this MainAttributes;
                 // the same holds for every single-valued branch below.
                 sternwheelerpaddlesteamer.m_mainattributes = null;
             }
        }

        else if (componentclass.equals("NamedLocationHull"))
        {
            NamedLocationHull namedlocationhull = (NamedLocationHull) comp;
            Hull hull = namedlocationhull.m_hull;

             if (hull != null)
             {
                 // ArrayList.remove(Object) drops the first element equal to the argument as
                 // judged by equals; if no element matches, the list is unchanged and no error is
                 // raised.
                 hull.m_namedlocationhulls.remove(namedlocationhull);
             }
        }

        else if (componentclass.equals("NamedLocationMastSection"))
        {
            NamedLocationMastSection namedlocationmastsection = (NamedLocationMastSection) comp;
            MastSection mastsection = namedlocationmastsection.m_mastsection;

             if (mastsection != null)
             {
                 mastsection.m_namedlocationmastsections.remove(namedlocationmastsection);
             }
        }

        else if (componentclass.equals("Hull"))
        {
            Hull hull = (Hull) comp;
            SternWheelerPaddleSteamer sternwheelerpaddlesteamer = hull.m_sternwheelerpaddlesteamer;

             if (sternwheelerpaddlesteamer != null)
             {
                 // Removing the hull from the steamer leaves the hull's own children linked to it,
                 // so they leave the model together with it.
                 sternwheelerpaddlesteamer.m_hull = null;
             }
        }

        else if (componentclass.equals("Viewpoint"))
        {
            Viewpoint viewpoint = (Viewpoint) comp;
            Hull hull = viewpoint.m_hull;

             if (hull != null)
             {
                 // Removes the viewpoint from the hull; remaining viewpoints keep their m_xoffset
                 // values, so gaps can appear in the 15-step sequence.
                 hull.m_viewpoints.remove(viewpoint);
             }
        }

        else if (componentclass.equals("Bow"))
        {
            Bow bow = (Bow) comp;
            Hull hull = bow.m_hull;

             if (hull != null)
             {
                 // Bow, Stern, Rudder and SternWheelAssembly are cleared the same way;
                 // pasteComponent never refills these fields, whatever their value.
                 hull.m_bow = null;
             }
        }

        else if (componentclass.equals("Stern"))
        {
            Stern stern = (Stern) comp;
            Hull hull = stern.m_hull;

             if (hull != null)
             {
                 hull.m_stern = null;
             }
        }

        else if (componentclass.equals("Rudder"))
        {
            Rudder rudder = (Rudder) comp;
            Hull hull = rudder.m_hull;

             if (hull != null)
             {
                 hull.m_rudder = null;
             }
        }

        else if (componentclass.equals("SternWheelAssembly"))
        {
            SternWheelAssembly sternwheelassembly = (SternWheelAssembly) comp;
            Hull hull = sternwheelassembly.m_hull;

             if (hull != null)
             {
                 hull.m_sternwheelassembly = null;
             }
        }

        else if (componentclass.equals("SternWheel"))
        {
            SternWheel sternwheel = (SternWheel) comp;
            SternWheelAssembly sternwheelassembly = sternwheel.m_sternwheelassembly;

             if (sternwheelassembly != null)
             {
                 // Clears the single wheel slot on the assembly; the wheel's cranks and connecting
                 // rods stay attached to the wheel object.
                 sternwheelassembly.m_sternwheel = null;
             }
        }

        else if (componentclass.equals("Crank"))
        {
            Crank crank = (Crank) comp;
            SternWheel sternwheel = crank.m_sternwheel;

             if (sternwheel != null)
             {
                 // Cranks and connecting rods are lists on SternWheel even though pasting onto a
                 // wheel is always refused.
                 sternwheel.m_cranks.remove(crank);
             }
        }

        else if (componentclass.equals("ConnectingRod"))
        {
            ConnectingRod connectingrod = (ConnectingRod) comp;
            SternWheel sternwheel = connectingrod.m_sternwheel;

             if (sternwheel != null)
             {
                 sternwheel.m_connectingrods.remove(connectingrod);
             }
        }

        else if (componentclass.equals("Funnel"))
        {
            Funnel funnel = (Funnel) comp;
            Hull hull = funnel.m_hull;

             if (hull != null)
             {
                 // The funnel's m_funnelplatforms list is not touched, so its platforms stay
                 // linked to the removed funnel.
                 hull.m_funnels.remove(funnel);
             }
        }

        else if (componentclass.equals("FunnelPlatform"))
        {
            FunnelPlatform funnelplatform = (FunnelPlatform) comp;
            Funnel funnel = funnelplatform.m_funnel;

             if (funnel != null)
             {
                 funnel.m_funnelplatforms.remove(funnelplatform);
             }
        }

        else if (componentclass.equals("Superstructure"))
        {
            Superstructure superstructure = (Superstructure) comp;
            Hull hull = superstructure.m_hull;

             if (hull != null)
             {
                 hull.m_superstructures.remove(superstructure);
             }
        }

        else if (componentclass.equals("SuperstructureSection"))
        {
            SuperstructureSection superstructuresection = (SuperstructureSection) comp;
            Superstructure superstructure = superstructuresection.m_superstructure;

             if (superstructure != null)
             {
                 // Remaining sections keep their m_id values, so the next pasted section still
                 // numbers from the last one in the list.
                 superstructure.m_superstructuresections.remove(superstructuresection);
             }
        }

        else if (componentclass.equals("Mast"))
        {
            Mast mast = (Mast) comp;
            Hull hull = mast.m_hull;

             if (hull != null)
             {
                 hull.m_masts.remove(mast);
             }
        }

        else if (componentclass.equals("TripodLegs"))
        {
            TripodLegs tripodlegs = (TripodLegs) comp;
            Mast mast = tripodlegs.m_mast;

             if (mast != null)
             {
                 // Emptying this slot is what lets pasteComponent accept TripodLegs on this mast
                 // again.
                 mast.m_tripodlegs = null;
             }
        }

        else if (componentclass.equals("MastSection"))
        {
            MastSection mastsection = (MastSection) comp;
            Mast mast = mastsection.m_mast;

             if (mast != null)
             {
                 // The removed mast section's platforms, yards and named locations stay linked to
                 // it.
                 mast.m_mastsections.remove(mastsection);
             }
        }

        else if (componentclass.equals("SquarePlatform"))
        {
            SquarePlatform squareplatform = (SquarePlatform) comp;
            MastSection mastsection = squareplatform.m_mastsection;

             if (mastsection != null)
             {
                 mastsection.m_squareplatforms.remove(squareplatform);
             }
        }

        else if (componentclass.equals("Yard"))
        {
            Yard yard = (Yard) comp;
            MastSection mastsection = yard.m_mastsection;

             if (mastsection != null)
             {
                 // Remaining yards keep their m_pivotheight; the next pasted yard is placed 5
                 // above whichever yard is now last in the list.
                 mastsection.m_yards.remove(yard);
             }
        }
    }
}
