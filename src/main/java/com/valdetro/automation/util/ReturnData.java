/*
 * Carries a playback step's result as a JSON object with the keys output, message, status and
 * stepstatus. The constructor stores the four values and writes them into the JSON through
 * buildAll. The setters and createReturnedData change only the fields, so buildAll must run again
 * before the JSON reflects them. Example: ("True", "", true, true) gives
 * {"output":"True","message":"","status":true,"stepstatus":true}.
 */
package com.valdetro.automation.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnData extends JSONObject
{
		private String output="";
		private String message="";
		private boolean status=false;
		private boolean stepstatus=false;
		public ReturnData(String output,String message,boolean status,boolean stepstatus)
		{
			this.output=output;
			this.message=message;
			this.status=status;
			this.stepstatus=stepstatus;
			buildAll();
		}
		public void setOutPut(String output) 
		{
			this.output=output;
		}
		public void setMessage(String message) 
		{
			this.message=message;
		}
		public void setStatus(boolean status) 
		{
			this.status=status;
		}
		public void setStepStatus(boolean stepstatus) 
		{
			this.stepstatus=stepstatus;
		}
		public void createReturnedData(String output,String message,boolean status,boolean stepstatus)
		{
			this.output=output;
			this.message=message;
			this.status=status;
			this.stepstatus=stepstatus;
		}
		public void buildAll()
		{
			try {
				put("output",output);
				put("message",message);
				put("status",status);
				put("stepstatus",stepstatus);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


}
