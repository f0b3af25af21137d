/*
 * Exercises the steamer builder through its Swing interface. Each test builds a fresh builder on
 * the event thread, and one launches the whole application. A test selects components through the
 * model tree, finds their controls by reflection, types into them and clicks panel buttons, then
 * checks component fields, tree labels and dialog text. Every helper that touches Swing goes
 * through invokeAndWait, so each assertion runs only after the event thread has finished the
 * action. dialogDuring starts its watcher before the action because a modal dialog blocks the
 * action until it is closed.
 */
package norravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.Colours;
import commonutilities.ThingBuilderApp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * Drives the editor as a user does: tree selection, typing, and the panel and editor buttons.
 * Runs under a display (Xvfb); message dialogs are read and closed by a watcher thread.
 */
public class SteamerBuilderTest
{
    /**
     * An absolute path under the working directory where every builder opens its project. The
     * edit-model test expects subcomponents/Crank/Crank 1 beneath it.
     */
    static final String DIR = new File("target/testproject").getAbsolutePath();

    /**
     * invokeAndWait blocks until the runnable finishes and rethrows its exception wrapped in an
     * InvocationTargetException, which fails the test. It must not be called from the event thread
     * itself.
     */
    static void edt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * The FutureTask carries the result back, and an exception thrown by the callable surfaces
     * from get as an ExecutionException.
     */
    static <T> T edtGet(Callable<T> c) throws Exception
    {
        FutureTask<T> task = new FutureTask<T>(c);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static SternWheelerPaddleSteamerBuilder newBuilder() throws Exception
    {
        return edtGet(() -> new SternWheelerPaddleSteamerBuilder(DIR));
    }

    static void select(SternWheelerPaddleSteamerBuilder b, BuilderComponent comp) throws Exception
    {
        // Selecting the node's path is how a user selects a component; the tests then expect
        // b.m_selectedcomponent to be that component.
        edt(() -> b.m_modelTree.setSelectionPath(new TreePath(comp.m_ptreenode.getPath())));
    }

    static Component control(BuilderComponent comp, String key)
    {
        try
        {
            // getField finds the public field on the runtime class, so this works for any
            // component that declares a public m_attributecontrols map, such as the Hashtable in
            // Viewpoint and Yard. A class without the field throws IllegalStateException. The
            // key's value is null when the key is absent.
            return (Component) ((java.util.Map) comp.getClass().getField("m_attributecontrols").get(comp)).get(key);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first search for the first button, in component order, whose text matches exactly. It
     * returns null when none matches, which the first test uses to check that Bow's panel has no
     * "Edit model" button.
     */
    static AbstractButton button(Container c, String text)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())){return (AbstractButton) child;}
            if (child instanceof Container)
            {
                AbstractButton found = button((Container) child, text);
                if (found != null){return found;}
            }
        }
        return null;
    }

    static AttributePanel panelOf(BuilderComponent comp)
    {
        // Finds a component's panel as the nearest AttributePanel above its "name" control, so
        // every component checked this way needs a name control inside its panel.
        return (AttributePanel) SwingUtilities.getAncestorOfClass(AttributePanel.class, control(comp, "name"));
    }

    static void setText(BuilderComponent comp, String key, String text) throws Exception
    {
        JTextField field = (JTextField) control(comp, key);
        edt(() -> field.setText(text));
    }

    static void clickUpdate(BuilderComponent comp) throws Exception
    {
        AbstractButton update = button(panelOf(comp), "Update");
        // doClick runs the button's listeners at once on the event thread, so the save has
        // finished when this returns.
        edt(() -> update.doClick());
    }

    /** Runs the action on the event thread and returns the message of the dialog it shows. */
    static String dialogDuring(Runnable action) throws Exception
    {
        // A one-element array lets the watcher lambda hand the message back through an effectively
        // final variable.
        final String[] message = new String[1];
        Thread watcher = new Thread(() ->
        {
            // The watcher polls every 50 ms for up to 10 seconds. If no dialog appears within that
            // time, the method returns null.
            long end = System.currentTimeMillis() + 10000;
            while (message[0] == null && System.currentTimeMillis() < end)
            {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof JDialog && w.isShowing())
                    {
                        // Assumes the dialog's first content component is a JOptionPane; any other
                        // first component would throw ClassCastException inside the watcher
                        // thread.
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        message[0] = String.valueOf(pane.getMessage());
                        // The event thread is inside the modal dialog's own event loop, so this
                        // queued dispose runs there. The dialog closes and the action can return.
                        SwingUtilities.invokeLater(() -> w.dispose());
                    }
                }
                try {Thread.sleep(50);} catch (InterruptedException e) {return;}
            }
        });
        watcher.start();
        edt(action);
        // join waits until the watcher has stored the message or given up before the message is
        // read.
        watcher.join();
        return message[0];
    }

    @Test
    public void startOpensEditorOnDefaultSteamerAndEditModelOpensSeparateModelTab() throws Exception
    {
        ThingBuilderApp.main(new String[] {DIR});
        // An empty task queued after whatever main has posted; by the time it runs, start-up
        // events have been handled.
        edt(() -> {});
        ThingBuilderApp app = ThingBuilderApp.m_thingbuilderapp;
        assertTrue(app.isShowing());
        SternWheelerPaddleSteamerBuilder b = (SternWheelerPaddleSteamerBuilder) app.m_tabbedpane.getComponentAt(0);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) b.m_modelTree.getModel().getRoot();
        assertEquals("SternWheelerPaddleSteamer [SternWheelerPaddleSteamer 1]", root.getUserObject());
        Hull hull = b.m_sternwheelerpaddlesteamer.m_hull;
        assertEquals("Bow [Bow 1]", hull.m_bow.m_ptreenode.getUserObject());

        // "Edit model" on the first crank should open a second tab titled "Crank 1.tbxml", with
        // its project directory in the crank's subcomponent folder, and make that tab the selected
        // one.
        Crank crank = hull.m_sternwheelassembly.m_sternwheel.m_cranks.get(0);
        select(b, crank);
        AbstractButton editmodel = button(panelOf(crank), "Edit model");
        edt(() -> editmodel.doClick());
        assertEquals(2, app.m_tabbedpane.getTabCount());
        assertEquals("Crank 1.tbxml", app.m_tabbedpane.getTitleAt(1));
        SternWheelerPaddleSteamerBuilder separate = (SternWheelerPaddleSteamerBuilder) app.m_tabbedpane.getComponentAt(1);
        assertEquals(new File(DIR, "subcomponents/Crank/Crank 1").getPath(), separate.m_projectDirectory);
        assertSame(separate, app.m_tabbedpane.getSelectedComponent());
        assertTrue(button(panelOf(hull.m_bow), "Edit model") == null);
        edt(() -> app.dispose());
    }

    @Test
    public void selectingShowsTheComponentsPanelWithItsValues() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Hull hull = b.m_sternwheelerpaddlesteamer.m_hull;
        select(b, hull);
        assertSame(hull, b.m_selectedcomponent);
        assertTrue(panelOf(hull).isVisible());
        assertFalse(panelOf(hull.m_bow).isVisible());
        // Values from the default model: hull length 160.0, bottom colour "dark red", and a
        // straight bow stem with a 30.0 rake angle.
        assertEquals("160.0", ((JTextField) control(hull, "length")).getText());
        assertEquals("dark red", ((JComboBox) control(hull, "colourhullbottom")).getSelectedItem());
        assertEquals("straight", ((JComboBox) control(hull.m_bow, "stemtype")).getSelectedItem());
        assertEquals("30.0", ((JTextField) control(hull.m_bow, "stemtype_1stemrakeangle")).getText());
    }

    @Test
    public void updateSavesValuesAndReportsABadDecimal() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Funnel funnel = b.m_sternwheelerpaddlesteamer.m_hull.m_funnels.get(0);
        select(b, funnel);
        setText(funnel, "offset", "55.5");
        edt(() -> ((JComboBox) control(funnel, "type")).setSelectedItem("racetrack"));
        setText(funnel, "type_1length", "7.0");
        clickUpdate(funnel);
        assertEquals(55.5, funnel.m_offset, 0.0);
        assertEquals("racetrack", funnel.m_type);
        assertEquals(7.0, funnel.m_length, 0.0);

        // The bad text makes the save stop at the offset, so the value saved earlier, 55.5, is
        // still in place.
        setText(funnel, "offset", "abc");
        assertEquals("Error: expected a decimal number", dialogDuring(() -> button(panelOf(funnel), "Update").doClick()));
        assertEquals(55.5, funnel.m_offset, 0.0);

        SuperstructureSection section = b.m_sternwheelerpaddlesteamer.m_hull.m_superstructures.get(0).m_superstructuresections.get(0);
        select(b, section);
        edt(() -> ((JComboBox) control(section, "type")).setSelectedItem("trapezium_chain"));
        JTable table = (JTable) control(section, "type_2dimensions");
        // The table model is zero-based, but the reported position is one-based: cell (1, 1) is
        // reported as row 2, column 2.
        edt(() -> table.getModel().setValueAt("x", 1, 1));
        assertEquals("Error: expected a decimal number in row 2, column 2", dialogDuring(() -> button(panelOf(section), "Update").doClick()));
        edt(() -> table.getModel().setValueAt("31.5", 1, 1));
        clickUpdate(section);
        assertEquals(31.5, section.m_dimensions.get(1).d1, 0.0);
    }

    @Test
    public void addButtonAddsAChildWithANewDefaultName() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Hull hull = b.m_sternwheelerpaddlesteamer.m_hull;
        select(b, hull);
        AbstractButton add = panelOf(hull).m_addButtonsTable.get("Add Viewpoint");
        edt(() -> add.doClick());
        assertEquals(2, hull.m_viewpoints.size());
        // The default hull has one viewpoint, so the added one is at index 1, takes the name
        // "Viewpoint 2", is linked back to the hull and becomes the selection.
        Viewpoint added = hull.m_viewpoints.get(1);
        assertEquals("Viewpoint 2", added.m_name);
        assertSame(hull, added.m_hull);
        assertSame(added, b.m_selectedcomponent);
        assertEquals("Viewpoint [Viewpoint 2]", added.m_ptreenode.getUserObject());
    }

    @Test
    public void pasteCopiesWithOffsetOrIsRefused() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Hull hull = b.m_sternwheelerpaddlesteamer.m_hull;
        Funnel funnel = hull.m_funnels.get(0);
        select(b, funnel);
        edt(() -> b.copyComponent());
        select(b, hull);
        edt(() -> b.pasteComponent());
        assertEquals(2, hull.m_funnels.size());
        Funnel copy = hull.m_funnels.get(1);
        // A pasted funnel is moved 10 along from the original. It gets the next default name, and
        // its copied platform points back to the copy, not to the original funnel.
        assertEquals(funnel.m_offset + 10, copy.m_offset, 0.0);
        assertEquals("Funnel 2", copy.m_name);
        assertEquals(1, copy.m_funnelplatforms.size());
        assertSame(copy, copy.m_funnelplatforms.get(0).m_funnel);
        assertEquals("Funnel [Funnel 2]", copy.m_ptreenode.getUserObject());

        select(b, hull.m_bow);
        edt(() -> b.copyComponent());
        select(b, hull);
        // The expected message reproduces the builder's text exactly, including its doubled
        // spaces.
        assertEquals("Cannot paste Bow to Hull.\nOnly  1 allowed and  already in place", dialogDuring(() -> b.pasteComponent()));

        Mast mast = hull.m_masts.get(0);
        select(b, mast.m_tripodlegs);
        edt(() -> b.copyComponent());
        select(b, mast);
        // Pasting tripod legs is refused on the first mast, which already has legs. On a second
        // mast whose legs were deleted, the paste succeeds. Deleting the pasted legs then leaves
        // the first mast's legs in place.
        assertEquals("No more allowed", dialogDuring(() -> b.pasteComponent()));
        TripodLegs legs = mast.m_tripodlegs;
        select(b, hull);
        edt(() -> panelOf(hull).m_addButtonsTable.get("Add Mast").doClick());
        Mast mast2 = hull.m_masts.get(1);
        select(b, mast2.m_tripodlegs);
        edt(() -> b.deleteComponent());
        edt(() -> b.pasteComponent());
        assertSame(mast2, mast2.m_tripodlegs.m_mast);
        select(b, mast2.m_tripodlegs);
        edt(() -> b.deleteComponent());
        assertNull(mast2.m_tripodlegs);
        assertSame(legs, mast.m_tripodlegs);

        SuperstructureSection section = hull.m_superstructures.get(0).m_superstructuresections.get(0);
        select(b, section);
        edt(() -> b.copyComponent());
        select(b, hull.m_superstructures.get(0));
        edt(() -> b.pasteComponent());
        // A pasted superstructure section takes an id one greater than the section it was copied
        // from.
        assertEquals(section.m_id + 1, hull.m_superstructures.get(0).m_superstructuresections.get(1).m_id);
    }

    @Test
    public void deleteDetachesTheComponentFromItsParent() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Hull hull = b.m_sternwheelerpaddlesteamer.m_hull;
        select(b, hull.m_bow);
        edt(() -> b.deleteComponent());
        // Deleting a single child nulls the parent's reference and selects the parent. Deleting
        // the only mast empties the list, and no child node labelled Bow or Mast remains.
        assertNull(hull.m_bow);
        assertSame(hull, b.m_selectedcomponent);
        Mast mast = hull.m_masts.get(0);
        select(b, mast);
        edt(() -> b.deleteComponent());
        assertTrue(hull.m_masts.isEmpty());
        for (int i = 0; i < hull.m_ptreenode.getChildCount(); i++)
        {
            String node = (String) ((DefaultMutableTreeNode) hull.m_ptreenode.getChildAt(i)).getUserObject();
            assertFalse(node.startsWith("Bow") || node.startsWith("Mast"));
        }
    }

    @Test
    public void renamingChangesTheTreeNode() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        Yard yard = b.m_sternwheelerpaddlesteamer.m_hull.m_masts.get(0).m_mastsections.get(0).m_yards.get(0);
        select(b, yard);
        setText(yard, "name", "Main yard");
        clickUpdate(yard);
        assertEquals("Main yard", yard.m_name);
        assertEquals("Yard [Main yard]", yard.m_ptreenode.getUserObject());
        assertSame(yard, b.m_selectedcomponent);
    }

    @Test
    public void colourAndDomainCombosListTheirValues() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        JComboBox colours = (JComboBox) control(b.m_sternwheelerpaddlesteamer.m_hull, "colourhullside");
        JComboBox smoke = (JComboBox) control(b.m_sternwheelerpaddlesteamer.m_mainattributes, "smokecolour");
        // The hull side colour combo lists the whole colour library in order, while the smoke
        // colour combo has its own four-value domain.
        assertEquals(Arrays.asList(Colours.getColourLibraryNames()), items(colours));
        assertEquals(Arrays.asList("dark grey", "black", "grey", "dark brown"), items(smoke));
        assertTrue(items(colours).containsAll(Arrays.asList("black", "grey", "dark red", "red", "light mid red", "dark grey", "dark brown")));
    }

    static java.util.List<Object> items(JComboBox combo)
    {
        java.util.List<Object> items = new java.util.ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++){items.add(combo.getItemAt(i));}
        return items;
    }

    @Test
    public void arrowKeysScaleTheDynamicView() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        DynamicPanel panel = b.m_dynamicpanel;
        press(panel, KeyEvent.VK_UP);
        // One up arrow sets the scale to 1.1. After left and then down, the expected scale is
        // 1/1.1, about 0.909, not 1.0, so the three presses do not simply cancel out.
        assertEquals(1.1, b.m_objTransform3DDynamic.m_scale, 1e-9);
        press(panel, KeyEvent.VK_LEFT);
        press(panel, KeyEvent.VK_DOWN);
        assertEquals(1.0/1.1, b.m_objTransform3DDynamic.m_scale, 1e-9);
    }

    /** Hands a key press to the listeners the panel registered, as the focused panel receives it. */
    static void press(DynamicPanel panel, int keycode) throws Exception
    {
        // The event is passed straight to the panel's key listeners on the event thread, without
        // depending on keyboard focus; modifiers and time are zero.
        KeyEvent e = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, keycode, KeyEvent.CHAR_UNDEFINED);
        edt(() -> Arrays.stream(panel.getKeyListeners()).forEach(l -> l.keyPressed(e)));
    }

    @Test
    public void defaultNamesSkipNamesAlreadyGiven() throws Exception
    {
        SternWheelerPaddleSteamerBuilder b = newBuilder();
        // Registering "Yard 2" by hand makes the name server skip it, so the next yard default is
        // "Yard 3". With one viewpoint already named, the next viewpoint default is "Viewpoint 2".
        b.m_componentnameserver.addName("Yard", "Yard 2", new JTextField());
        assertEquals("Yard 3", b.m_componentnameserver.getNewDefaultName("Yard"));
        assertEquals("Viewpoint 2", b.m_componentnameserver.getNewDefaultName("Viewpoint"));
    }
}
