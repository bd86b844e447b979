echo prepare
