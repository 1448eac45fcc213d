package net;

public interface SelectionListener
{
    void onSelect(Component2 text);
}
