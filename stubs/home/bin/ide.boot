# Product boot file of the design-time home (the IDE host stand-in).
name=IDE Host Stand-in
version=12.2.1
extensions=extensions
classpath=../target/classes
launch=java -Dide.home=${home} -cp ${classpath} oracle.ide.Launcher
