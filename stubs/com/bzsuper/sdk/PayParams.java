/*
 * Stand-in for the host SDK's PayParams: the order that the game hands to pay().
 */
package com.bzsuper.sdk;

public class PayParams
{
	private String orderID;
	private String serverId;
	private String serverName;
	private int price;
	private String roleId;
	private String roleName;
	private String productName;
	private int roleLevel;

	public String getOrderID()
	{
		return orderID;
	}

	public void setOrderID(String orderID)
	{
		this.orderID = orderID;
	}

	public String getServerId()
	{
		return serverId;
	}

	public void setServerId(String serverId)
	{
		this.serverId = serverId;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public int getPrice()
	{
		return price;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public String getRoleId()
	{
		return roleId;
	}

	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public int getRoleLevel()
	{
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel)
	{
		this.roleLevel = roleLevel;
	}
}
