/*
 * Draws one category's label in a tab menu and, when the owning menu is expanded on that category,
 * a bordered column of entry panels beside it, one per module of the category. The selected module
 * is held here: key presses move it through the category's module list with wrap-around, toggle
 * it, or switch the owner's active state, then each entry panel also gets the key. Rows are
 * stacked one font height plus two apart, first in init and again whenever setY moves the group.
 */
package net;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ListGroup extends GuiWidget {
  private Category type;
  private TabMenu owner;
  private ArrayList<EntryListPanel>items;
  private Module2 selected;
  
  public ListGroup(TabMenu owner,Category type,float x,float y,float width,float height){
    super(StringUtils.capitalize(type.name().toLowerCase()), x, y, width, height);
    items=new ArrayList<>();
    this.type=type;
    this.owner=owner;
    // Starts on the first module of the category, or null when the category has none.
    selected=ModClient.INSTANCE.getModuleManager().getModules(type).isEmpty()?null:ModClient.INSTANCE.getModuleManager().getModules(type).get(0);
  }
  
  @Override
  public void init()
  {
    float c=this.getY();
    for(Module2 module:ModClient.INSTANCE.getModuleManager().getModules(type))
    {
      // Each panel sits two units right of the label; calling init again would add a second set of
      // panels.
      items.add(new EntryListPanel(this, module, getX()+getWidth()+2, c, ModClient.INSTANCE.getModuleManager().getCategoryX(this.type)+22, minecraft.fontRenderer.fontHeight+2));
      c+=minecraft.fontRenderer.fontHeight+2;
    }
    items.forEach(EntryListPanel::init);
  }
  
  @Override
  public void render(ScaleCalculator scaleCalc)
  {
    for(EntryListPanel entry:items)
    {
      // Position and width are refreshed every frame so a moved group or changed category x
      // carries over to the entries.
      entry.setX(this.getX()+this.getWidth()+2);
      entry.setWidth(ModClient.INSTANCE.getModuleManager().getCategoryX(this.type)+22);
    }
    FontRenderer2 fontRenderer = this.minecraft.fontRenderer;
    String name=this.getName();
    float f =getX()+2;
    // The 7-unit indent for the current category leaves room for the ring drawn below.
    int offset=owner.getCategory()==this.getType()?7:0;
    float x = f + offset;
    float y=getY()+2.5f;
    int color=owner.getCategory()==this.getType() ? -1 : -8355712;
    fontRenderer.drawString(name, x,y, color);
    if(owner.isExpanded()&&owner.getCategory()==this.getType())
    {
      // Height is rows times (font height + 2) plus 2, so 3 modules at font height 9 give 35.
      RenderHelper2.drawBorder(this.getX()+this.getWidth()+2, getY(), ModClient.INSTANCE.getModuleManager().getCategoryX(this.type)+22, (this.minecraft.fontRenderer.fontHeight+2)*items.size()+2, 0.5, 0xFF000000, 0x60000000);
      items.forEach(e->e.render(scaleCalc));
    }
    if(owner.getCategory()==this.getType())
      RenderHelper2.drawCircleRing(getX()+2, getY()+4, 5,RenderHelper2.rainbowColor(4500, -30, 1));
  }
  
  @Override
  public void onKeyPressed(int keyCode){
    // Without this guard an empty category would divide by zero in the wrap-around below.
    if(items.isEmpty())return;
    if(!owner.isExpanded()) return;
    if(owner.getCategory()!=this.getType()) return;
    switch(keyCode)
    {
      // Next index modulo size: with 5 modules, index 4 wraps to 0.
      case 208:
        if(!owner.isActive()&&!owner.isPinned())
          setSelected(ModClient.INSTANCE.getModuleManager().getModules(type).get((ModClient.INSTANCE.getModuleManager().getModules(type).indexOf(getSelected())+1)%ModClient.INSTANCE.getModuleManager().getModules(type).size()));
        break;
      // Previous index, wrapping from 0 to size minus 1.
      case 200:
        if(!owner.isActive()&&!owner.isPinned())
          setSelected(ModClient.INSTANCE.getModuleManager().getModules(type).get((ModClient.INSTANCE.getModuleManager().getModules(type).indexOf(getSelected())-1<0)?(ModClient.INSTANCE.getModuleManager().getModules(type).size()-1):(ModClient.INSTANCE.getModuleManager().getModules(type).indexOf(getSelected())-1)));
        break;
      // Only activates the owner when the selected module has settings to show.
      case 205:
        if(!owner.isActive()&&!owner.isPinned()&&!getSelected().getSettings().isEmpty())
          owner.setActive(true);
        break;
      case 203:
        if(owner.isActive()&&!owner.isPinned())
          owner.setActive(false);
        break;
      case 28:
        if(!owner.isActive()&&!owner.isPinned())
          getSelected().setEnabled(!getSelected().isEnabled());
        break;
    }
    // Entry panels see the key after the selection above has already changed.
    items.forEach(EntryListPanel -> EntryListPanel.onKeyPressed(keyCode));
  }
  
  @Override
  public void setY(float y)
  {
    super.setY(y);
    // Restacks the entries from the new y, matching the spacing used in init.
    float c=this.getY();
    for(GuiWidget widget:items)
    {
      widget.setY(c);
      c+=minecraft.fontRenderer.fontHeight+2;
    }
  }
  
  //Getters/Setters
  
  public Category getType()
  {
    return type;
  }
  public Module2 getSelected()
  {
    return selected;
  }
  public TabMenu getOwner()
  {
    return owner;
  }
  public void setSelected(Module2 module)
  {
    this.selected=module;
  }
}
