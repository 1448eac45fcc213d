/*
 * Contract for a named command with aliases, a permission check, execution over a string argument
 * array, tab completion and per-index argument matching; instances compare with each other.
 */
package net;

import java.util.List;

public interface NamedResource extends Comparable<NamedResource> {
	public String getName();

	public String getDisplayName(HostContext biped);

	public List<String> getAliases();

	public void execute(HostContext server, String[] args) throws FormattedException;

	public boolean canUse(HostContext biped);

	public List<String> tabComplete(HostContext biped, String[] strings, BlockPos blockpos);

	public boolean matchesArgs(String[] input, int index);

}
