/*
 * Lets the arrow keys rescale the builder's dynamic 3D transform while this panel has keyboard
 * focus. Up and right call `incScaleDynamic`, down and left call `decScaleDynamic`, each with a
 * factor of 1.1. All other keys, and key release and typed events, do nothing.
 */
package norravio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

class DynamicPanel extends JPanel implements KeyListener
{
    SternWheelerPaddleSteamerBuilder m_sternwheelerpaddlesteamerbuilder;

    public DynamicPanel(SternWheelerPaddleSteamerBuilder sternwheelerpaddlesteamerbuilder)
    {
        super();

        m_sternwheelerpaddlesteamerbuilder = sternwheelerpaddlesteamerbuilder;

        // The panel listens to itself, so key events arrive only while it holds focus.
        addKeyListener(this);
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_UP)
        {
            m_sternwheelerpaddlesteamerbuilder.incScaleDynamic(m_sternwheelerpaddlesteamerbuilder.m_objTransform3DDynamic,1.1);
        }
        else
            if (e.getKeyCode() == KeyEvent.VK_DOWN)
            {
                m_sternwheelerpaddlesteamerbuilder.decScaleDynamic(m_sternwheelerpaddlesteamerbuilder.m_objTransform3DDynamic,1.1);
            }
            else
                if (e.getKeyCode() == KeyEvent.VK_LEFT)
                {
                    m_sternwheelerpaddlesteamerbuilder.decScaleDynamic(m_sternwheelerpaddlesteamerbuilder.m_objTransform3DDynamic,1.1);
                }
                else
                    if (e.getKeyCode() == KeyEvent.VK_RIGHT)
                    {
                        m_sternwheelerpaddlesteamerbuilder.incScaleDynamic(m_sternwheelerpaddlesteamerbuilder.m_objTransform3DDynamic,1.1);
                    }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }
}
