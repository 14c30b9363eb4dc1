/*
 * Builds a session's instance key from its type's label and index, so type label Member at index 2
 * gives Member:2.
 */
package com.mellator.BupaGlobalSchema;

@SuppressWarnings("nls")
class ItemKey implements KeyProvider {

	private ObjectType objectType;
	private int position;
	private String key;
	
	public ItemKey(EntitySession context) {
		objectType = context.getType();
		position = context.getIndex();
	}

	@Override
	public String getKey() {
		// Built once on the first call and cached; type and index were captured in the
		// constructor, so later changes to the session are not reflected.
		if(key == null) {
			key = RuntimeUtil.concat(new String[] { ((Describable)objectType).getLabel(),":", String.valueOf(position) });
		}
		return key;
	}
}
