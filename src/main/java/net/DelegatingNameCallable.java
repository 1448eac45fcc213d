/*
 * When called, returns the dimension name from the owning world's provider, for any caller
 * expecting a Callable<String>.
 */
package net;

import java.util.concurrent.Callable;

class DelegatingNameCallable implements Callable<String>
{
    final World owner;
    
    DelegatingNameCallable(final World owner) {
        this.owner = owner;
    }
    
    @Override
    public String call() {
        return this.owner.provider.getDimensionName();
    }
}
