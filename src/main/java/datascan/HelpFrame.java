/*
 * Shows the page at a given URL in a closable, resizable internal window, inside a scrolling
 * read-only editor pane.
 */
package datascan;

import java.io.IOException;
import java.net.URL;

public class HelpFrame extends javax.swing.JInternalFrame
{
    public HelpFrame(URL helpfile)
    {
	// Must run before setPage, because helpPane is only created here.
	initComponents();
	

	try {
	    // If the page cannot be read, the exception is dropped and the frame opens with an empty
	    // pane.
	    helpPane.setPage(helpfile);
	} catch (IOException e)
	{}

	
    }
    


    
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        helpPane = new javax.swing.JEditorPane();

        getContentPane().setLayout(new java.awt.BorderLayout());

        setMaximizable(true);
        setTitle("DataScan Help");
        setIconifiable(true);
        setResizable(true);
        setClosable(true);
        helpPane.setEditable(false);
        jScrollPane1.setViewportView(helpPane);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JEditorPane helpPane;
    // End of variables declaration//GEN-END:variables

}
