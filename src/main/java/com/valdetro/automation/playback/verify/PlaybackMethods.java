/*
 * Checks a component's text, enabled state, tooltip or visibility against what playback expects.
 * Each check returns a ReturnData with output "True" and both flags true on success, or "False"
 * and a message otherwise.
 */
package com.valdetro.automation.playback.verify;

import com.valdetro.automation.util.ReturnData;
import com.valdetro.automation.util.SwingRecorderUtils;

import java.awt.Button;
import java.awt.Component;
import java.awt.TextComponent;

import javax.swing.JComponent;

public class PlaybackMethods 
{
	//VerifyObject
	public static ReturnData verifyObjectText(Component c,String propertyvalue)
	{
		if(propertyvalue!=null)
		{
		// Sources are tried in order: AWT button label, AWT text component text, accessible name,
		// then component name. The first exact, case-sensitive match verifies the component.
		if((c instanceof Button)&&(((Button)c).getLabel()!=null)&&((Button)c).getLabel().equals(propertyvalue))
			{
				return new ReturnData("True","Verified",true,true);
			}
		if((c instanceof TextComponent)&&(((TextComponent)c).getText()!=null)&&((TextComponent)c).getText().equals(propertyvalue))
			{
				return new ReturnData("True","Verified",true,true);
			}
		// getAccessibleName gives an empty string rather than null when there is no name, so an
		// expected value of "" verifies any component without an accessible name.
		if((SwingRecorderUtils.getAccessibleName(c)).equals(propertyvalue))
			{
				return new ReturnData("True","Verified",true,true);
			}
		if((c.getName()!=null)&&c.getName().equals(propertyvalue))
			{
				return new ReturnData("True","Verified",true,true);
			}
		else
			{
				return new ReturnData("False","Verification Failed",false,false);
			}
		}
		else
		{
			return new ReturnData("False","Value can not be null",false,false);
		}
	}
	public static ReturnData verifyObjectEnabled(Component c)
	{
		if((c.isEnabled()))
		{
			return new ReturnData("True","Verified",true,true);
		}
		else 
		{
			return new ReturnData("False","Verification Failed",false,false);
		}
	}
	/**
	 * Only Swing components have a tooltip; any other component fails. A null tooltip always
	 * fails, even when the expected value is null.
	 */
	public static ReturnData verifyObjectToolTip(Component c,String propertyvalue)
	{
		if((c instanceof JComponent)&&((JComponent)c).getToolTipText()!=null)
		{
			if(((JComponent)c).getToolTipText().equals(propertyvalue))
			{
				return new ReturnData("True","Verified",true,true);
			}
			else 
			{
				return new ReturnData("False","Verification Failed",false,false);
			}
		}
		else 
		{
			return new ReturnData("False","Verification Failed",false,false);
		}
	}
	// Verify If Component Is Visible
	public static ReturnData verifyObjectVisible(Component c)
	{
		// isVisible reports only the component's own flag, so a component marked visible inside a
		// hidden window still passes.
		if((c.isVisible()))
		{
			return new ReturnData("True","Verified",true,true);
		}
		else 
		{
			return new ReturnData("False","Verification Failed",false,false);
		}
	}
	
}
