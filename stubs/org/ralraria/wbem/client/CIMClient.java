/* Stand-in for the WBEM client library's CIMClient and the CIMOM behind it, neither of which can be had here:
 * each namespace's qualifier types, classes and instances are kept in memory, under the CIMOM's rules. */
package org.ralraria.wbem.client;

import java.util.Hashtable;
import java.util.Map;

import org.ralraria.wbem.cim.CIMNameSpace;

public class CIMClient {
	private Hashtable repository = new Hashtable();

	public CIMClient(CIMNameSpace nameSpace) {
	}

	/* one table for each namespace and kind of element */
	private Hashtable table(CIMNameSpace nameSpace, String kind) {
		String key = nameSpace.getNameSpace() + ":" + kind;
		Hashtable t = (Hashtable) repository.get(key);
		if (t == null)
			repository.put(key, t = new Hashtable());
		return t;
	}

	public void setQualifierType(CIMNameSpace nameSpace, Map qualifierType) {
		table(nameSpace, "qualifier").put(((String) qualifierType.get("name")).toLowerCase(), qualifierType);
	}

	public Map getClass(CIMNameSpace nameSpace, String className) {
		return (Map) table(nameSpace, "class").get(className.toLowerCase());
	}

	public void createClass(CIMNameSpace nameSpace, Map cimClass) throws Exception {
		if (getClass(nameSpace, (String) cimClass.get("name")) != null)
			throw new Exception("CIM_ERR_ALREADY_EXISTS: class " + cimClass.get("name"));
		setClass(nameSpace, cimClass);
	}

	public void setClass(CIMNameSpace nameSpace, Map cimClass) throws Exception {
		String superClass = (String) cimClass.get("superClass");
		if (superClass != null && getClass(nameSpace, superClass) == null)
			throw new Exception("CIM_ERR_INVALID_SUPERCLASS: " + superClass);
		table(nameSpace, "class").put(((String) cimClass.get("name")).toLowerCase(), cimClass);
	}

	public void createInstance(CIMNameSpace nameSpace, Map instance) throws Exception {
		String className = (String) instance.get("name");
		if (getClass(nameSpace, className) == null)
			throw new Exception("CIM_ERR_INVALID_CLASS: " + className);
		Hashtable instances = table(nameSpace, "instance");
		instances.put(String.valueOf(instances.size()), instance);
	}
}
