package datascan;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**********************************
 *  Inherit from WindowAdapter, so that closing the window
 *  exits the application
 **********************************/
class ExitOnClose extends WindowAdapter
{
    /**
     * The frame whose exitForm is called on close.
     */
    private final DataScan theParent; // the parent calling GUI

    ExitOnClose(DataScan myCaller)  // constructor
    {
        theParent = myCaller; // got the parent class
    }

    // method for exit
    public void windowClosing(WindowEvent e)
    {
        // Fires when the user asks to close the window and ends the program.
        theParent.exitForm(e);  // calls the final method in the parent's class
    }
}
