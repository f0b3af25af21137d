/*
 * The program's start and main window. Each model editor is one tab. The first tab edits the
 * steamer in the project directory named on the command line, or in the working directory.
 */
package commonutilities;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import norravio.SternWheelerPaddleSteamerBuilder;

public class ThingBuilderApp extends JFrame
{
    /** Set when a component that is a separate model is selected: the file that Edit model opens. */
    public static String m_openseparatemodelprojectpath;
    /** The editor in which that component was selected. */
    public static JModelPanel m_openseparatemodelbuilder;
    public static ThingBuilderApp m_thingbuilderapp;
    public JTabbedPane m_tabbedpane = new JTabbedPane();

    public ThingBuilderApp(String projectdirectory)
    {
        super("Stern-wheel paddle steamer builder");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().add(m_tabbedpane);
        addModelTab(new SternWheelerPaddleSteamerBuilder(projectdirectory), new File(projectdirectory).getName());
        setSize(1200, 800);
    }

    public void addModelTab(JModelPanel modelbuilder, String title)
    {
        m_tabbedpane.addTab(title, modelbuilder);
        m_tabbedpane.setSelectedComponent(modelbuilder);
    }

    /**
     * Opens a new tab with a new editor of the same kind as the one in which the component was
     * selected, on the component's separate model directory, titled by the model's file name.
     */
    public static void openSeparateModel()
    {
        File modelfile = new File(m_openseparatemodelprojectpath);
        JModelPanel modelbuilder;
        try
        {
            modelbuilder = m_openseparatemodelbuilder.getClass().getConstructor(String.class).newInstance(modelfile.getParent());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        m_thingbuilderapp.addModelTab(modelbuilder, modelfile.getName());
    }

    public static void main(String[] args)
    {
        final String projectdirectory = args.length > 0 ? args[0] : System.getProperty("user.dir");
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_thingbuilderapp = new ThingBuilderApp(projectdirectory);
                m_thingbuilderapp.setVisible(true);
            }
        });
    }
}
