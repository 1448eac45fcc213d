/*
 * A named feature that keeps an enabled flag. setEnabled and enable only store that flag and never
 * call the onEnable or onDisable hooks, which subclasses must supply.
 */
package net;

public abstract class Toggleable {
  public final String name;
  private boolean enabled;
  public Toggleable(String name){
    this.name = name;
  }
  public abstract void onEnable(NBTTagCompound data);
  public abstract void onDisable(NBTTagCompound data);
  public void enable(){
    this.setEnabled(true);
  }
  public void setEnabled(boolean value){
    enabled = value;
  }
  public boolean isEnabled(){
    return this.enabled;
  }
}
