/*
 * A frame that keeps a list of child elements. remove drops every child whose identifier equals
 * the given string and steps the index back after each removal, so the child that shifts into that
 * slot is still checked.
 */
package com.ixsania.zdeva.ui;

import java.util.ArrayList;

public class UIElementFrame extends UIElement{
	
	public ArrayList<UIElement> children = new ArrayList<UIElement>();
	
	public UIElementFrame(int x, int y, int xSize, int ySize, String identifier) {
		super(x, y, xSize, ySize, identifier);
	}
	
	public void add(UIElement newElement){
		children.add(newElement);
	}
	
	public void remove(String element){
		for(int i = 0; i < children.size(); i++){
			if(children.get(i).identifier.equals(element)){
				children.remove(i);
				i--;
			}
		}
	}

	public void generateUI(){
	}
	
	public void update(){
	}
	

}
